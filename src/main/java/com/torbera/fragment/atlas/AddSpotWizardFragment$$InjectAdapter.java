/*
 * Lets Dagger create AddSpotWizardFragment and fill its @Inject fields. attach stores one binding
 * per injected type, looked up by its class name, plus one under the members key of WannaFragment.
 * injectMembers copies instances from those bindings into the fragment, and get builds a new
 * fragment and injects it. attach must run before injectMembers or get, because the binding fields
 * start null.
 */
package com.torbera.fragment.atlas;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.service.account.AccountService;
import com.torbera.fragment.WannaFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class AddSpotWizardFragment$$InjectAdapter extends Binding<AddSpotWizardFragment> implements Provider<AddSpotWizardFragment>, MembersInjector<AddSpotWizardFragment> {
  private Binding<AccountService> accountService;
  private Binding<ApiConfiguration> apiConfiguration;
  private Binding<WannaFragment> supertype;

  public AddSpotWizardFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get() returns a new fragment.
    super("com.torbera.fragment.atlas.AddSpotWizardFragment", "members/com.torbera.fragment.atlas.AddSpotWizardFragment", false, AddSpotWizardFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    accountService = (Binding<AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", AddSpotWizardFragment.class, getClass().getClassLoader());
    apiConfiguration = (Binding<ApiConfiguration>) linker.requestBinding("com.torbera.api.model.configuration.ApiConfiguration", AddSpotWizardFragment.class, getClass().getClassLoader());
    supertype = (Binding<WannaFragment>) linker.requestBinding("members/com.torbera.fragment.WannaFragment", AddSpotWizardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(AddSpotWizardFragment object) {
    object.accountService = accountService.get();
    object.apiConfiguration = apiConfiguration.get();
    // The superclass's members are injected after this class's own two fields.
    supertype.injectMembers(object);
  }

  @Override
  public AddSpotWizardFragment get() {
    AddSpotWizardFragment result = new AddSpotWizardFragment();
    injectMembers(result);
    return result;
  }

}
