/*
 * Dagger binding that builds and field-injects TripCollectionLoaderFragment. attach looks up the
 * AccountService binding and the WannaFragment members binding. injectFields sets accountService
 * and then lets the superclass binding fill the inherited fields of the same object. get
 * constructs a new fragment and injects it the same way. Both depend on attach having run first.
 */
package com.torbera.fragment.logbook;

import com.torbera.api.service.account.AccountService;
import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TripCollectionLoaderFragment$$InjectAdapter extends Binding<TripCollectionLoaderFragment> implements MembersInjector<TripCollectionLoaderFragment>, Provider<TripCollectionLoaderFragment> {
  private Binding<AccountService> accountServiceBinding;
  private Binding<WannaFragment> wannaFragmentBinding;

  public TripCollectionLoaderFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so every get returns a new
    // fragment.
    super("com.torbera.fragment.logbook.TripCollectionLoaderFragment", "members/com.torbera.fragment.logbook.TripCollectionLoaderFragment", false, TripCollectionLoaderFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    accountServiceBinding = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", TripCollectionLoaderFragment.class, getClass().getClassLoader());
    // The members/ key asks for WannaFragment's field injection only, applied to this subclass
    // instance.
    wannaFragmentBinding = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", TripCollectionLoaderFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(TripCollectionLoaderFragment object) {
    injectFields(object);
  }

  private void injectFields(TripCollectionLoaderFragment object) {
    object.accountService = accountServiceBinding.get();
    wannaFragmentBinding.injectMembers(object);
  }

  @Override
  public TripCollectionLoaderFragment get() {
    TripCollectionLoaderFragment result = new TripCollectionLoaderFragment();
    injectFields(result);
    return result;
  }
}
