/*
 * Wraps AppModule.provideJacksonHelper as a singleton binding with no dependencies. The
 * ApiConfiguration, AccountService and CountryService adapters each resolve this key, so one
 * instance can serve all three.
 */
package com.torbera.module;

import com.torbera.util.JacksonHelper;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides the singleton {@link JacksonHelper} (a binding of {@link AppModule}).
 */
public final class AppModule$$ModuleAdapter$ProvideJacksonHelperProvidesAdapter extends ProvidesBinding<JacksonHelper>
    implements Provider<JacksonHelper> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvideJacksonHelperProvidesAdapter(AppModule module) {
    super("com.torbera.util.JacksonHelper", true, "com.torbera.module.AppModule", "provideJacksonHelper");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final JacksonHelper get() {
    return module.provideJacksonHelper();
  }
}
