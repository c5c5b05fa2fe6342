/*
 * Supplies the Dagger bindings for an EditProfileFragment's injected members. attach asks the
 * linker for the AccountService and ApiConfiguration bindings and for the WizardFragment members
 * binding. injectMembers then sets the two service fields and passes the same object to the
 * superclass binding. attach must run before injectMembers or get, because the three binding
 * fields are null until then. get builds a new fragment with the no-argument constructor and
 * injects it.
 */
package com.torbera.fragment.account;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.service.account.AccountService;
import com.torbera.fragment.wizard.WizardFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link EditProfileFragment}'s members.  This binding includes the members declared
 * on superclasses.
 */
public final class EditProfileFragment$$InjectAdapter extends Binding<EditProfileFragment> implements MembersInjector<EditProfileFragment>, Provider<EditProfileFragment> {
  private Binding<AccountService> accountServiceBinding;
  private Binding<ApiConfiguration> apiConfigurationBinding;
  private Binding<WizardFragment> wizardFragmentBinding;

  public EditProfileFragment$$InjectAdapter() {
    // Registers both the provide key and the "members/" key for the fragment, and passes false as
    // the singleton flag.
    super("com.torbera.fragment.account.EditProfileFragment", "members/com.torbera.fragment.account.EditProfileFragment", false, EditProfileFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    accountServiceBinding = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", EditProfileFragment.class, getClass().getClassLoader());
    apiConfigurationBinding = (Binding<ApiConfiguration>) linker.requestBinding("com.torbera.api.model.configuration.ApiConfiguration", EditProfileFragment.class, getClass().getClassLoader());
    // The "members/" key asks for a binding that injects WizardFragment's own fields into an
    // existing object rather than one that creates a WizardFragment.
    wizardFragmentBinding = (Binding<WizardFragment>) linker.requestBinding("members/com.torbera.fragment.wizard.WizardFragment", EditProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(EditProfileFragment object) {
    object.mAccountService = accountServiceBinding.get();
    object.mApiConfiguration = apiConfigurationBinding.get();
    // Delegating to the superclass binding fills fields declared on WizardFragment into this same
    // fragment instance.
    wizardFragmentBinding.injectMembers(object);
  }

  @Override
  public EditProfileFragment get() {
    EditProfileFragment result = new EditProfileFragment();
    injectMembers(result);
    return result;
  }
}
