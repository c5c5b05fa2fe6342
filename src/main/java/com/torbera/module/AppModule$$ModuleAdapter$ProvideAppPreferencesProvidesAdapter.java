/*
 * Wraps AppModule.provideAppPreferences as a singleton binding with no dependencies. Because the
 * module method takes no arguments, no attach step is needed and get simply delegates.
 */
package com.torbera.module;

import com.torbera.util.AppPreferences;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides the singleton {@link AppPreferences} (a binding of {@link AppModule}).
 */
public final class AppModule$$ModuleAdapter$ProvideAppPreferencesProvidesAdapter extends ProvidesBinding<AppPreferences>
    implements Provider<AppPreferences> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvideAppPreferencesProvidesAdapter(AppModule module) {
    super("com.torbera.util.AppPreferences", true, "com.torbera.module.AppModule", "provideAppPreferences");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final AppPreferences get() {
    return module.provideAppPreferences();
  }
}
