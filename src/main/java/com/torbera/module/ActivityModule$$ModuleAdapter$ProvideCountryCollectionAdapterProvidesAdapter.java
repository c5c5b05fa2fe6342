/*
 * Hands Dagger a CountryCollectionAdapter built on the module's context. get constructs the
 * adapter itself instead of calling provideCountryCollectionAdapter, so a change to that method's
 * body does not reach injected fields through this class. The binding is unscoped, so each
 * injection gets a fresh adapter.
 */
package com.torbera.module;

import com.torbera.adapter.CountryCollectionAdapter;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides a new {@link CountryCollectionAdapter} for the activity context of {@link ActivityModule}.
 */
public final class ActivityModule$$ModuleAdapter$ProvideCountryCollectionAdapterProvidesAdapter extends ProvidesBinding<CountryCollectionAdapter>
    implements Provider<CountryCollectionAdapter> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvideCountryCollectionAdapterProvidesAdapter(ActivityModule module) {
    super("com.torbera.adapter.CountryCollectionAdapter", false, "com.torbera.module.ActivityModule", "provideCountryCollectionAdapter");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final CountryCollectionAdapter get() {
    return new CountryCollectionAdapter(module.context);
  }
}
