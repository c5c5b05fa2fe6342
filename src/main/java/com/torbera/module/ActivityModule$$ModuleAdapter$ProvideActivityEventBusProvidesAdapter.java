/*
 * Hands Dagger the ActivityEventBus by delegating to ActivityModule.provideActivityEventBus.
 * Because the constructor passes true for singleton, the graph keeps the first Bus and reuses it,
 * even though each call to provideActivityEventBus builds a new one.
 */
package com.torbera.module;

import com.squareup.otto.Bus;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides the singleton activity event {@link Bus} of {@link ActivityModule}.
 */
public final class ActivityModule$$ModuleAdapter$ProvideActivityEventBusProvidesAdapter extends ProvidesBinding<Bus>
    implements Provider<Bus> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvideActivityEventBusProvidesAdapter(ActivityModule module) {
    super("@javax.inject.Named(value=ActivityEventBus)/com.squareup.otto.Bus", true, "com.torbera.module.ActivityModule", "provideActivityEventBus");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final Bus get() {
    return module.provideActivityEventBus();
  }
}
