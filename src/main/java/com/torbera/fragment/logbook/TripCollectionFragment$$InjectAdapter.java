/*
 * Dagger binding that builds and field-injects TripCollectionFragment. attach resolves two
 * bindings from the linker: one for the adapter, and the superclass members binding. injectFields
 * then sets the adapter field and hands the inherited fields to the CollectionFragment members
 * binding. get creates a fresh fragment through the no-argument constructor and runs the same
 * injection. attach must therefore run before get or injectMembers.
 */
package com.torbera.fragment.logbook;

import com.torbera.adapter.TripCollectionAdapter;
import com.torbera.fragment.CollectionFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TripCollectionFragment$$InjectAdapter extends Binding<TripCollectionFragment> implements MembersInjector<TripCollectionFragment>, Provider<TripCollectionFragment> {
  private Binding<TripCollectionAdapter> tripCollectionAdapterBinding;
  private Binding<CollectionFragment> collectionFragmentBinding;

  public TripCollectionFragment$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so each get call builds a new
    // fragment.
    super("com.torbera.fragment.logbook.TripCollectionFragment", "members/com.torbera.fragment.logbook.TripCollectionFragment", false, TripCollectionFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    tripCollectionAdapterBinding = (Binding<TripCollectionAdapter>) linker.requestBinding("com.torbera.adapter.TripCollectionAdapter", TripCollectionFragment.class, getClass().getClassLoader());
    // The members/ key asks only for injection of CollectionFragment's own fields on this object,
    // not for a CollectionFragment instance.
    collectionFragmentBinding = (Binding<CollectionFragment>) linker.requestBinding("members/com.torbera.fragment.CollectionFragment", TripCollectionFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(TripCollectionFragment object) {
    injectFields(object);
  }

  private void injectFields(TripCollectionFragment object) {
    object.adapter = tripCollectionAdapterBinding.get();
    // The superclass fields are injected after the subclass adapter field, into the same object.
    collectionFragmentBinding.injectMembers(object);
  }

  @Override
  public TripCollectionFragment get() {
    TripCollectionFragment result = new TripCollectionFragment();
    injectFields(result);
    return result;
  }
}
