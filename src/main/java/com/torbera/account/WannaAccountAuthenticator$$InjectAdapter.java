/*
 * Dagger members-injector for the account authenticator. Its Linker method resolves bindings for
 * AccountService and CredentialsManager by their class-name keys. injectMembers(WannaAccountAuthenticator)
 * then copies each binding's value into the matching field. Both binding fields stay null until
 * the Linker method has run, so that method must be called first.
 */
package com.torbera.account;

import com.torbera.api.CredentialsManager;
import com.torbera.api.service.account.AccountService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A binding for {@code @Injected} members.
 */
public final class WannaAccountAuthenticator$$InjectAdapter extends Binding<WannaAccountAuthenticator>
    implements MembersInjector<WannaAccountAuthenticator> {
  private Binding<AccountService> accountServiceBinding;
  private Binding<CredentialsManager> credentialsManagerBinding;

  /**
   * Creates a binding for {@code @Injected} members.
   */
  public WannaAccountAuthenticator$$InjectAdapter() {
    // The null first key and the members/ key fit a binding that only fills fields. No get method
    // here constructs the authenticator, which needs a Context.
    super(null,
       "members/com.torbera.account.WannaAccountAuthenticator",
       false,
       WannaAccountAuthenticator.class);
  }


  /**
   * Store Dagger's {@link Linker} to create bindings for the members to inject
   */
  @Override
  public void attach(Linker linker) {
        accountServiceBinding = (Binding<AccountService>)linker.requestBinding(
        "com.torbera.api.service.account.AccountService",
        WannaAccountAuthenticator.class,
        getClass().getClassLoader());
        credentialsManagerBinding = (Binding<CredentialsManager>)linker.requestBinding(
        "com.torbera.api.CredentialsManager",
        WannaAccountAuthenticator.class,
        getClass().getClassLoader());
  }

  @Override
  public void injectMembers(WannaAccountAuthenticator object) {

    object.accountService = accountServiceBinding.get();
    object.credentialsManager = credentialsManagerBinding.get();
  }
}
