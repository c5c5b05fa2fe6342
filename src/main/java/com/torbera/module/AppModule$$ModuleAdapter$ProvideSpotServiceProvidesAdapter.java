/*
 * Binds SpotService in the Dagger 1 graph. attach asks the linker for the four bindings that
 * AppModule.provideSpotService takes, and get resolves each one and passes them to that method.
 * attach must run before get, because the dependency fields stay null until then.
 */
package com.torbera.module;

import com.squareup.okhttp.OkHttpClient;
import com.torbera.api.CredentialsManager;
import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.service.spot.SpotService;
import com.torbera.util.JacksonHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides the singleton {@link SpotService} (a binding of {@link AppModule}).
 */
public final class AppModule$$ModuleAdapter$ProvideSpotServiceProvidesAdapter extends ProvidesBinding<SpotService>
    implements Provider<SpotService> {
  private final AppModule module;
  private Binding<CredentialsManager> credentialsManager;
  private Binding<ApiConfiguration> apiConfiguration;
  private Binding<OkHttpClient> okHttpClient;
  private Binding<JacksonHelper> jacksonHelper;

  public AppModule$$ModuleAdapter$ProvideSpotServiceProvidesAdapter(AppModule module) {
    super("com.torbera.api.service.spot.SpotService", true, "com.torbera.module.AppModule", "provideSpotService");
    this.module = module;
    // setLibrary(true) matches the module's library = true, so the binding may go unused without
    // being reported.
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the dependency's class name, the same string AppModule$$ModuleAdapter registers
    // it under. A key spelled differently would not find the module's binding.
    credentialsManager = (Binding<CredentialsManager>) linker.requestBinding("com.torbera.api.CredentialsManager", AppModule.class, getClass().getClassLoader());
    apiConfiguration = (Binding<ApiConfiguration>) linker.requestBinding("com.torbera.api.model.configuration.ApiConfiguration", AppModule.class, getClass().getClassLoader());
    okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", AppModule.class, getClass().getClassLoader());
    jacksonHelper = (Binding<JacksonHelper>) linker.requestBinding("com.torbera.util.JacksonHelper", AppModule.class, getClass().getClassLoader());
  }

  @Override
  public final SpotService get() {
    // The arguments follow the module method's parameter order. This get() calls the module every
    // time, and the singleton flag given to super is what keeps a single service.
    return module.provideSpotService(credentialsManager.get(), apiConfiguration.get(), okHttpClient.get(), jacksonHelper.get());
  }
}
