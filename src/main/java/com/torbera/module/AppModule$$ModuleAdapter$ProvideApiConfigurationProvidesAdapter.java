/*
 * Wraps AppModule.provideApiConfiguration as a singleton graph binding that depends only on
 * JacksonHelper. The account and country service providers request this binding's key in their
 * attach.
 */
package com.torbera.module;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.util.JacksonHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides the singleton {@link ApiConfiguration} read from the app's assets (a binding of {@link AppModule}).
 */
public final class AppModule$$ModuleAdapter$ProvideApiConfigurationProvidesAdapter extends ProvidesBinding<ApiConfiguration>
    implements Provider<ApiConfiguration> {
  private final AppModule module;
  private Binding<JacksonHelper> jacksonHelper;

  public AppModule$$ModuleAdapter$ProvideApiConfigurationProvidesAdapter(AppModule module) {
    super("com.torbera.api.model.configuration.ApiConfiguration", true, "com.torbera.module.AppModule", "provideApiConfiguration");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // This resolves to the JacksonHelper binding registered by this module's JacksonHelper adapter
    // under the same key.
    jacksonHelper = (Binding<JacksonHelper>) linker.requestBinding("com.torbera.util.JacksonHelper", AppModule.class, getClass().getClassLoader());
  }

  @Override
  public final ApiConfiguration get() {
    // provideApiConfiguration runs with the JacksonHelper the graph supplies.
    return module.provideApiConfiguration(jacksonHelper.get());
  }
}
