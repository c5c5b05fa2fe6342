/*
 * Supplies a new SpotCollectionAdapter for every injection, constructed from module.context when
 * get runs. provideSpotCollectionAdapter is not called here, so any change to how that method
 * builds its adapter must be repeated in get to affect injected fields.
 */
package com.torbera.module;

import com.torbera.adapter.SpotCollectionAdapter;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides a new {@link SpotCollectionAdapter} for the activity context of {@link ActivityModule}.
 */
public final class ActivityModule$$ModuleAdapter$ProvideSpotCollectionAdapterProvidesAdapter extends ProvidesBinding<SpotCollectionAdapter>
    implements Provider<SpotCollectionAdapter> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvideSpotCollectionAdapterProvidesAdapter(ActivityModule module) {
    super("com.torbera.adapter.SpotCollectionAdapter", false, "com.torbera.module.ActivityModule", "provideSpotCollectionAdapter");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final SpotCollectionAdapter get() {
    return new SpotCollectionAdapter(module.context);
  }
}
