/*
 * Lets Dagger build and inject a UserLoaderFragment. attach requests the AccountService binding
 * and WannaFragment's members binding. injectMembers sets accountService and then passes the
 * fragment to the superclass binding. get combines a new no-argument instance with that injection.
 * attach must run before either other method, since both bindings start null.
 */
package com.torbera.fragment.account;

import com.torbera.api.service.account.AccountService;
import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding<UserLoaderFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including injecting dependencies via JIT
 * bindings.
 */
public final class UserLoaderFragment$$InjectAdapter extends Binding<UserLoaderFragment> implements MembersInjector<UserLoaderFragment>, Provider<UserLoaderFragment> {
  private Binding<AccountService> accountServiceBinding;
  private Binding<WannaFragment> wannaFragmentBinding;

  public UserLoaderFragment$$InjectAdapter() {
    super("com.torbera.fragment.account.UserLoaderFragment", "members/com.torbera.fragment.account.UserLoaderFragment", false, UserLoaderFragment.class);
  }

  @Override public void attach(Linker linker) {
    accountServiceBinding = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", UserLoaderFragment.class, getClass().getClassLoader());
    // Requested as a members binding, so only WannaFragment's injected fields are filled and no
    // separate WannaFragment is created.
    wannaFragmentBinding = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", UserLoaderFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void injectMembers(UserLoaderFragment object) {
    object.accountService = accountServiceBinding.get();
    wannaFragmentBinding.injectMembers(object);
  }

  @Override public UserLoaderFragment get() {
    UserLoaderFragment result = new UserLoaderFragment();
    injectMembers(result);
    return result;
  }

}
