package com.torbera.fragment.account;

import android.content.Context;

import com.torbera.api.CredentialsManager;
import com.torbera.api.service.account.AccountService;
import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@code LoginFragment} instances and injects its
 * {@code @Inject}-annotated fields, including those of its supertype.
 */
public final class LoginFragment$$InjectAdapter extends Binding<LoginFragment> implements MembersInjector<LoginFragment>, Provider<LoginFragment> {
  /**
   * Each field holds the binding for the fragment field of the same name; all are resolved in
   * attach().
   */
  private Binding<AccountService> accountService;
  private Binding<CredentialsManager> credentialsManager;
  private Binding<Context> appContext;
  /**
   * Binding for WannaFragment's own injected members, applied after this class's fields.
   */
  private Binding<WannaFragment> supertype;

  public LoginFragment$$InjectAdapter() {
    // The second key, with the "members/" prefix, serves member injection; false marks the binding
    // as not a singleton.
    super("com.torbera.fragment.account.LoginFragment", "members/com.torbera.fragment.account.LoginFragment", false, LoginFragment.class);
  }

  /**
   * Requests the bindings for every injected field and for the supertype's members.
   */
  @Override public void attach(Linker linker) {
    accountService = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", LoginFragment.class, getClass().getClassLoader());
    credentialsManager = (Binding<CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", LoginFragment.class, getClass().getClassLoader());
    // The key includes the @Named qualifier, so only a Context bound under the "AppContext" name
    // matches.
    appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=AppContext)/android.content.Context", LoginFragment.class, getClass().getClassLoader());
    // The trailing false asks the linker not to require the supertype binding to be injectable on
    // its own.
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", LoginFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new, injected instance of {@code LoginFragment}.
   */
  @Override public LoginFragment get() {
    // The fragment is built with its no-argument constructor; newInstance() plays no part here.
    LoginFragment result = new LoginFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Assigns {@code accountService}, {@code credentialsManager} and {@code appContext}
   * to the respective fields of {@code LoginFragment}, then injects the supertype.
   */
  @Override public void injectMembers(LoginFragment object) {
    object.accountService = accountService.get();
    object.credentialsManager = credentialsManager.get();
    object.appContext = appContext.get();
    // The supertype is injected after the subclass fields.
    supertype.injectMembers(object);
  }
}
