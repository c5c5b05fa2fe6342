/*
 * Registers AppModule's OkHttpClient provider method with the Dagger 1 graph under the client's
 * class-name key. The client needs no other bindings, so there is no attach step.
 */
package com.torbera.module;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides the singleton {@link OkHttpClient} (a binding of {@link AppModule}).
 */
public final class AppModule$$ModuleAdapter$ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient>
    implements Provider<OkHttpClient> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvideOkHttpClientProvidesAdapter(AppModule module) {
    // The true flag marks the binding singleton, so the graph keeps one client even though get()
    // makes a new one on every call.
    super("com.squareup.okhttp.OkHttpClient", true, "com.torbera.module.AppModule", "provideOkHttpClient");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final OkHttpClient get() {
    return module.provideOkHttpClient();
  }
}
