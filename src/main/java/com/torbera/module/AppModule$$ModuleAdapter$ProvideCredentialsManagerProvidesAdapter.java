/*
 * Wraps AppModule.provideCredentialsManager as a singleton binding with no dependencies. The
 * account and country service adapters request its key.
 */
package com.torbera.module;

import com.torbera.api.CredentialsManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides the singleton {@link CredentialsManager} (a binding of {@link AppModule}).
 */
public final class AppModule$$ModuleAdapter$ProvideCredentialsManagerProvidesAdapter extends ProvidesBinding<CredentialsManager>
    implements Provider<CredentialsManager> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvideCredentialsManagerProvidesAdapter(AppModule module) {
    // Those service adapters request this exact key string, so it must stay in step with them.
    super("com.torbera.api.CredentialsManager", true, "com.torbera.module.AppModule", "provideCredentialsManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final CredentialsManager get() {
    return module.provideCredentialsManager();
  }
}
