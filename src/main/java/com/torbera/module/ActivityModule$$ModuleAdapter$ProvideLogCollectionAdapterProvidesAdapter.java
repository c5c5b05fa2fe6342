/*
 * Hands Dagger a new LogCollectionAdapter for each request, built from the module's context field
 * at the moment get runs. It never calls provideLogCollectionAdapter, so edits to that method body
 * leave this binding's behavior unchanged; setLibrary(true) keeps it unreported when unused.
 */
package com.torbera.module;

import com.torbera.adapter.LogCollectionAdapter;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides a new {@link LogCollectionAdapter} for the activity context of {@link ActivityModule}.
 */
public final class ActivityModule$$ModuleAdapter$ProvideLogCollectionAdapterProvidesAdapter extends ProvidesBinding<LogCollectionAdapter>
    implements Provider<LogCollectionAdapter> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvideLogCollectionAdapterProvidesAdapter(ActivityModule module) {
    super("com.torbera.adapter.LogCollectionAdapter", false, "com.torbera.module.ActivityModule", "provideLogCollectionAdapter");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final LogCollectionAdapter get() {
    return new LogCollectionAdapter(module.context);
  }
}
