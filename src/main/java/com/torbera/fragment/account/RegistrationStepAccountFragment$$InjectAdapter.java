/*
 * Builds a RegistrationStepAccountFragment and fills its user service, account service and
 * credentials manager before the members that WizardFragment declares. The linker first calls
 * attach to look up the four bindings by key, then getDependencies to check that each one exists.
 * get and injectMembers use those bindings afterwards and would hit null bindings if attach had
 * not run. The fields are written directly, so they must stay visible to this package.
 */
package com.torbera.fragment.account;

import com.torbera.api.CredentialsManager;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.user.UserService;
import com.torbera.fragment.wizard.WizardFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger 1 binding that injects the user service, account service and credentials fields, then
 * delegates to WizardFragment's members injection.
 */
public final class RegistrationStepAccountFragment$$InjectAdapter extends Binding<RegistrationStepAccountFragment>
    implements Provider<RegistrationStepAccountFragment>, MembersInjector<RegistrationStepAccountFragment> {
  private Binding<UserService> userServiceBinding;

  private Binding<AccountService> accountServiceBinding;

  private Binding<CredentialsManager> credentialsManagerBinding;

  private Binding<WizardFragment> wizardFragmentBinding;

  public RegistrationStepAccountFragment$$InjectAdapter() {
    super("com.torbera.fragment.account.RegistrationStepAccountFragment", "members/com.torbera.fragment.account.RegistrationStepAccountFragment", false,
        RegistrationStepAccountFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    // Plain keys without the members/ prefix ask for provided instances of each service, not for
    // member injection.
    userServiceBinding = (Binding<UserService>) linker.requestBinding("com.torbera.api.service.user.UserService", RegistrationStepAccountFragment.class, getClass().getClassLoader());
    accountServiceBinding = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", RegistrationStepAccountFragment.class, getClass().getClassLoader());
    credentialsManagerBinding = (Binding<CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", RegistrationStepAccountFragment.class, getClass().getClassLoader());
    // The members/ key asks only for WizardFragment's field injection, and the false flag accepts
    // it even if WizardFragment has no injected fields.
    wizardFragmentBinding = (Binding<WizardFragment>) linker.requestBinding("members/com.torbera.fragment.wizard.WizardFragment", RegistrationStepAccountFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go in the members set, since get reaches them only through injectMembers.
    injectMembersBindings.add(userServiceBinding);
    injectMembersBindings.add(accountServiceBinding);
    injectMembersBindings.add(credentialsManagerBinding);
    injectMembersBindings.add(wizardFragmentBinding);
  }

  @Override
  public final RegistrationStepAccountFragment get() {
    RegistrationStepAccountFragment result = new RegistrationStepAccountFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(RegistrationStepAccountFragment object) {
    // Each call asks the service binding for its value; whether that value is shared depends on
    // how the graph provides the service.
    object.userService = userServiceBinding.get();
    object.accountService = accountServiceBinding.get();
    object.credentialsManager = credentialsManagerBinding.get();
    // The superclass members are injected after this class's own fields, so these three are
    // already set when WizardFragment's injection runs.
    wizardFragmentBinding.injectMembers(object);
  }
}
