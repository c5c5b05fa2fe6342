/*
 * Adapts AppModule.provideAccountService into a graph binding. attach resolves four dependency
 * bindings by key, and get fetches one value from each and passes them to the module method. The
 * true flag passed to super marks the binding as a singleton, so the graph reuses one
 * AccountService instead of calling get for every injection point.
 */
package com.torbera.module;

import com.squareup.okhttp.OkHttpClient;
import com.torbera.api.CredentialsManager;
import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.service.account.AccountService;
import com.torbera.util.JacksonHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides the singleton {@link AccountService}, which sends the stored credentials (a binding of {@link AppModule}).
 */
public final class AppModule$$ModuleAdapter$ProvideAccountServiceProvidesAdapter extends ProvidesBinding<AccountService>
    implements Provider<AccountService> {
  /**
   * This is the module instance that every provide call on this adapter goes through.
   */
  private final AppModule module;
  private Binding<CredentialsManager> credentialsManager;
  private Binding<ApiConfiguration> apiConfiguration;
  private Binding<OkHttpClient> okHttpClient;
  private Binding<JacksonHelper> jacksonHelper;

  public AppModule$$ModuleAdapter$ProvideAccountServiceProvidesAdapter(AppModule module) {
    super("com.torbera.api.service.account.AccountService", true, "com.torbera.module.AppModule", "provideAccountService");
    this.module = module;
    // The library flag keeps the graph from reporting this binding as unused when nothing injects
    // AccountService.
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a bare class name with no qualifier, so it must equal the key the matching
    // provider registers; for example, the CredentialsManager and JacksonHelper adapters in this
    // module use these exact strings.
    credentialsManager = (Binding<CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", AppModule.class, getClass().getClassLoader());
    apiConfiguration = (Binding<ApiConfiguration>) linker.requestBinding("com.torbera.api.model.configuration.ApiConfiguration", AppModule.class, getClass().getClassLoader());
    okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", AppModule.class, getClass().getClassLoader());
    jacksonHelper = (Binding<JacksonHelper>) linker.requestBinding("com.torbera.util.JacksonHelper", AppModule.class, getClass().getClassLoader());
  }

  @Override
  public final AccountService get() {
    // The four arguments must follow provideAccountService's parameter order; each dependency's
    // own scope decides whether its get returns a shared value.
    return module.provideAccountService(credentialsManager.get(), apiConfiguration.get(), okHttpClient.get(), jacksonHelper.get());
  }
}
