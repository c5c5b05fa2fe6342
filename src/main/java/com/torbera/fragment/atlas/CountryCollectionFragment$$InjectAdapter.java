/*
 * Lets Dagger create CountryCollectionFragment and fill its adapter field. attach stores a binding
 * for CountryCollectionAdapter and one under the members key of CollectionFragment. injectMembers
 * sets the adapter and then injects the superclass fields, and get builds a new fragment and
 * injects it.
 */
package com.torbera.fragment.atlas;

import com.torbera.adapter.CountryCollectionAdapter;
import com.torbera.fragment.CollectionFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class CountryCollectionFragment$$InjectAdapter extends Binding<CountryCollectionFragment> implements Provider<CountryCollectionFragment>, MembersInjector<CountryCollectionFragment> {
  private Binding<CountryCollectionAdapter> adapter;
  private Binding<CollectionFragment> supertype;

  public CountryCollectionFragment$$InjectAdapter() {
    // Not a singleton, so each get() yields a new fragment; attach must have run first, because
    // both binding fields start null.
    super("com.torbera.fragment.atlas.CountryCollectionFragment", "members/com.torbera.fragment.atlas.CountryCollectionFragment", false, CountryCollectionFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    adapter = (Binding<CountryCollectionAdapter>) linker.requestBinding("com.torbera.adapter.CountryCollectionAdapter", CountryCollectionFragment.class, getClass().getClassLoader());
    supertype = (Binding<CollectionFragment>) linker.requestBinding("members/com.torbera.fragment.CollectionFragment", CountryCollectionFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(CountryCollectionFragment object) {
    object.adapter = adapter.get();
    supertype.injectMembers(object);
  }

  @Override
  public CountryCollectionFragment get() {
    CountryCollectionFragment result = new CountryCollectionFragment();
    injectMembers(result);
    return result;
  }

}
