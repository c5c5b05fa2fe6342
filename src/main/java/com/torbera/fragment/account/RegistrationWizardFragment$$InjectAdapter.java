/*
 * Lets Dagger create and fill a RegistrationWizardFragment. attach resolves one binding per
 * injected field, plus a members binding for WannaFragment. injectMembers then copies each
 * binding's value into the fragment's package-private fields and hands the fragment to that
 * superclass binding. get builds a fresh fragment through the no-argument constructor and injects
 * it, so attach must run first or every binding field is still null.
 */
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
 * A {@code Binding<RegistrationWizardFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including injecting dependencies via JIT
 * bindings.
 */
public final class RegistrationWizardFragment$$InjectAdapter extends Binding<RegistrationWizardFragment> implements MembersInjector<RegistrationWizardFragment>, Provider<RegistrationWizardFragment> {
  private Binding<AccountService> accountServiceBinding;
  private Binding<CredentialsManager> credentialsManagerBinding;
  private Binding<Context> appContextBinding;
  private Binding<WannaFragment> wannaFragmentBinding;

  public RegistrationWizardFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so every get call yields a new
    // fragment. The second key, prefixed members/, is the one used when only field injection is
    // requested.
    super("com.torbera.fragment.account.RegistrationWizardFragment", "members/com.torbera.fragment.account.RegistrationWizardFragment", false, RegistrationWizardFragment.class);
  }

  @Override public void attach(Linker linker) {
    accountServiceBinding = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", RegistrationWizardFragment.class, getClass().getClassLoader());
    credentialsManagerBinding = (Binding<CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", RegistrationWizardFragment.class, getClass().getClassLoader());
    // The Context is looked up under a key qualified by the AppContext name, matching the @Named
    // field, so an unqualified Context binding would not satisfy it.
    appContextBinding = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=AppContext)/android.content.Context", RegistrationWizardFragment.class, getClass().getClassLoader());
    wannaFragmentBinding = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", RegistrationWizardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void injectMembers(RegistrationWizardFragment object) {
    object.accountService = accountServiceBinding.get();
    object.credentialsManager = credentialsManagerBinding.get();
    object.appContext = appContextBinding.get();
    // Superclass fields are filled last, through WannaFragment's own members binding rather than
    // by assigning them here.
    wannaFragmentBinding.injectMembers(object);
  }

  @Override public RegistrationWizardFragment get() {
    RegistrationWizardFragment result = new RegistrationWizardFragment();
    injectMembers(result);
    return result;
  }

}
