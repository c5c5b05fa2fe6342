/*
 * Supplies MediaCollectionAdapter instances to Dagger, one new adapter per request because the
 * singleton flag is false. get reads module.context directly and bypasses
 * provideMediaCollectionAdapter, so the two must be changed together to keep injection and direct
 * calls consistent.
 */
package com.torbera.module;

import com.torbera.adapter.MediaCollectionAdapter;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides a new {@link MediaCollectionAdapter} for the activity context of {@link ActivityModule}.
 */
public final class ActivityModule$$ModuleAdapter$ProvideMediaCollectionAdapterProvidesAdapter extends ProvidesBinding<MediaCollectionAdapter>
    implements Provider<MediaCollectionAdapter> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvideMediaCollectionAdapterProvidesAdapter(ActivityModule module) {
    super("com.torbera.adapter.MediaCollectionAdapter", false, "com.torbera.module.ActivityModule", "provideMediaCollectionAdapter");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final MediaCollectionAdapter get() {
    return new MediaCollectionAdapter(module.context);
  }
}
