/*
 * Hands Dagger the activity Context under the ActivityContext name by delegating to
 * ActivityModule.provideActivityContext. The false flag leaves the binding unscoped, so each
 * request reads the module's context again, and setLibrary(true) keeps the binding from being
 * reported when nothing uses it.
 */
package com.torbera.module;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides the activity {@link Context} bound by {@link ActivityModule}.
 */
public final class ActivityModule$$ModuleAdapter$ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context>
    implements Provider<Context> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvideActivityContextProvidesAdapter(ActivityModule module) {
    super("@javax.inject.Named(value=ActivityContext)/android.content.Context", false, "com.torbera.module.ActivityModule", "provideActivityContext");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final Context get() {
    return module.provideActivityContext();
  }
}
