/*
 * Wraps AppModule.provideAtlasHelper as a singleton binding. The module method takes no arguments,
 * so no attach step is needed and get just delegates.
 */
package com.torbera.module;

import com.torbera.util.AtlasHelper;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides the singleton {@link AtlasHelper} (a binding of {@link AppModule}).
 */
public final class AppModule$$ModuleAdapter$ProvideAtlasHelperProvidesAdapter extends ProvidesBinding<AtlasHelper>
    implements Provider<AtlasHelper> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvideAtlasHelperProvidesAdapter(AppModule module) {
    super("com.torbera.util.AtlasHelper", true, "com.torbera.module.AppModule", "provideAtlasHelper");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final AtlasHelper get() {
    return module.provideAtlasHelper();
  }
}
