/*
 * Dagger binding that both creates SpotDetailsActivity instances and fills their injected fields.
 * attach must run before the others: it asks the linker for bindings of the credentials manager,
 * account service and API configuration, plus the members binding of WannaActivity. injectMembers
 * then sets the three fields from those bindings and hands the inherited fields to the superclass
 * binding. get builds a new activity and injects it.
 */
package com.torbera.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SpotDetailsActivity$$InjectAdapter
    extends Binding<SpotDetailsActivity>
    implements Provider<SpotDetailsActivity>, MembersInjector<SpotDetailsActivity> {
  private Binding<com.torbera.api.CredentialsManager> credentialsManager;
  private Binding<com.torbera.api.service.account.AccountService> accountService;
  private Binding<com.torbera.api.model.configuration.ApiConfiguration> apiConfiguration;
  private Binding<com.torbera.activity.WannaActivity> supertype;

  public SpotDetailsActivity$$InjectAdapter() {
    // The first key names the provided type and the second is the members-injection key.
    // NOT_SINGLETON means each get call builds a fresh instance.
    super("com.torbera.activity.SpotDetailsActivity", "members/com.torbera.activity.SpotDetailsActivity", NOT_SINGLETON, SpotDetailsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    credentialsManager = (Binding<com.torbera.api.CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", SpotDetailsActivity.class, getClass().getClassLoader());
    accountService = (Binding<com.torbera.api.service.account.AccountService>) linker.requestBinding("com.torbera.api.service.account.AccountService", SpotDetailsActivity.class, getClass().getClassLoader());
    apiConfiguration = (Binding<com.torbera.api.model.configuration.ApiConfiguration>) linker.requestBinding("com.torbera.api.model.configuration.ApiConfiguration", SpotDetailsActivity.class, getClass().getClassLoader());
    // The members/ key requests field injection for the superclass, not a provider of it.
    supertype = (Binding<com.torbera.activity.WannaActivity>) linker.requestBinding("members/com.torbera.activity.WannaActivity", SpotDetailsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Injects the dependencies of {@code object}, satisfied by this binding's attached
   * bindings.
   */
  @Override
  public void injectMembers(SpotDetailsActivity object) {
    object.credentialsManager = credentialsManager.get();
    object.accountService = accountService.get();
    object.apiConfiguration = apiConfiguration.get();
    // The superclass fields are filled only after this class's own three fields.
    supertype.injectMembers(object);
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override
  public SpotDetailsActivity get() {
    SpotDetailsActivity result = new SpotDetailsActivity();
    injectMembers(result);
    return result;
  }
}
