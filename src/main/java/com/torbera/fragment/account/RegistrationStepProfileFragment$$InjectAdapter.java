/*
 * Wires RegistrationStepProfileFragment into Dagger 1 as both a provider and a members injector.
 * attach must run before get or injectMembers, because it fills the four Binding fields those
 * methods read. get builds the fragment with its no-argument constructor and then injects it.
 * injectMembers sets the account service, API configuration and credentials manager fields, then
 * hands the same object to the WizardFragment members binding so the superclass's injected fields
 * are filled as well.
 */
package com.torbera.fragment.account;

import com.torbera.api.CredentialsManager;
import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.service.account.AccountService;
import com.torbera.fragment.wizard.WizardFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RegistrationStepProfileFragment$$InjectAdapter extends Binding<RegistrationStepProfileFragment>
    implements Provider<RegistrationStepProfileFragment>, MembersInjector<RegistrationStepProfileFragment> {
  private Binding<AccountService> accountServiceBinding;

  private Binding<ApiConfiguration> apiConfigurationBinding;

  private Binding<CredentialsManager> credentialsManagerBinding;

  private Binding<WizardFragment> wizardFragmentBinding;

  public RegistrationStepProfileFragment$$InjectAdapter() {
    // The first key lets other bindings obtain a new fragment, and the "members/" key lets them
    // inject an existing one; false marks it as not a singleton, so each get returns a fresh
    // fragment.
    super("com.torbera.fragment.account.RegistrationStepProfileFragment", "members/com.torbera.fragment.account.RegistrationStepProfileFragment", false,
        RegistrationStepProfileFragment.class);
  }

  @Override
  public final void attach(Linker linker) {
    accountServiceBinding = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", RegistrationStepProfileFragment.class, getClass().getClassLoader());
    apiConfigurationBinding = (Binding<ApiConfiguration>) linker.requestBinding("com.torbera.api.model.configuration.ApiConfiguration", RegistrationStepProfileFragment.class, getClass().getClassLoader());
    credentialsManagerBinding = (Binding<CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", RegistrationStepProfileFragment.class, getClass().getClassLoader());
    // The "members/" key requests only the superclass's field injection, not a way to construct a
    // WizardFragment; the two extra flags relax the linker's checks for this key.
    wizardFragmentBinding = (Binding<WizardFragment>) linker.requestBinding("members/com.torbera.fragment.wizard.WizardFragment", RegistrationStepProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final RegistrationStepProfileFragment get() {
    RegistrationStepProfileFragment result = new RegistrationStepProfileFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(RegistrationStepProfileFragment object) {
    object.accountService = accountServiceBinding.get();
    object.apiConfiguration = apiConfigurationBinding.get();
    object.credentialsManager = credentialsManagerBinding.get();
    // Runs last so the superclass's fields are filled through its own binding, after the three
    // fields declared here.
    wizardFragmentBinding.injectMembers(object);
  }
}
