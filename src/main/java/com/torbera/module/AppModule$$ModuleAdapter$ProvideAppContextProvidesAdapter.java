/*
 * Exposes AppModule.provideAppContext as a singleton Context binding with no dependencies.
 */
package com.torbera.module;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides the application {@link Context} (a binding of {@link AppModule}).
 */
public final class AppModule$$ModuleAdapter$ProvideAppContextProvidesAdapter extends ProvidesBinding<Context>
    implements Provider<Context> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvideAppContextProvidesAdapter(AppModule module) {
    // The qualifier is part of the key, so only injection points qualified as AppContext reach
    // this binding; an unqualified Context request looks up a different key.
    super("@javax.inject.Named(value=AppContext)/android.content.Context", true, "com.torbera.module.AppModule", "provideAppContext");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final Context get() {
    return module.provideAppContext();
  }
}
