/*
 * Exposes AppModule.provideAppEventBus as a singleton Bus with no dependencies.
 */
package com.torbera.module;

import com.squareup.otto.Bus;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides the singleton application event {@link Bus} (a binding of {@link AppModule}).
 */
public final class AppModule$$ModuleAdapter$ProvideAppEventBusProvidesAdapter extends ProvidesBinding<Bus>
    implements Provider<Bus> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvideAppEventBusProvidesAdapter(AppModule module) {
    // The Named qualifier is built into the key, so an unqualified Bus request does not resolve to
    // this binding.
    super("@javax.inject.Named(value=AppEventBus)/com.squareup.otto.Bus", true, "com.torbera.module.AppModule", "provideAppEventBus");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final Bus get() {
    return module.provideAppEventBus();
  }
}
