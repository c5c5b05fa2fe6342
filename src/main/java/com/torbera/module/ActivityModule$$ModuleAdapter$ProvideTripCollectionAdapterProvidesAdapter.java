/*
 * Gives Dagger a fresh TripCollectionAdapter on each request, built from the module's context
 * field. Since get constructs it directly rather than calling provideTripCollectionAdapter,
 * altering that method alone does not change what injected fields receive.
 */
package com.torbera.module;

import com.torbera.adapter.TripCollectionAdapter;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides a new {@link TripCollectionAdapter} for the activity context of {@link ActivityModule}.
 */
public final class ActivityModule$$ModuleAdapter$ProvideTripCollectionAdapterProvidesAdapter extends ProvidesBinding<TripCollectionAdapter>
    implements Provider<TripCollectionAdapter> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvideTripCollectionAdapterProvidesAdapter(ActivityModule module) {
    super("com.torbera.adapter.TripCollectionAdapter", false, "com.torbera.module.ActivityModule", "provideTripCollectionAdapter");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final TripCollectionAdapter get() {
    return new TripCollectionAdapter(module.context);
  }
}
