/*
 * Tells Dagger's runtime graph what AppModule supplies and which classes that graph may inject.
 * getBindings registers one provides adapter per key, and each adapter is built around the same
 * module instance, so every value comes from that AppModule object. Keys are the type's full name;
 * the two keys for the common types Context and Bus also carry a @Named qualifier prefix. The
 * constructor hands Dagger the INJECTS list and flags that decide how the module is checked and
 * combined.
 */
package com.torbera.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Module adapter of {@link AppModule}.
 *
 * <p>This module contributes the following bindings:
 * <ul>
 * <li>key [@javax.inject.Named(value=AppContext)/android.content.Context],
 *   provider com.torbera.module.AppModule$$ModuleAdapter$ProvideAppContextProvidesAdapter
 * <li>key [@javax.inject.Named(value=AppEventBus)/com.squareup.otto.Bus],
 *   provider com.torbera.module.AppModule$$ModuleAdapter$ProvideAppEventBusProvidesAdapter
 * <li>key [com.squareup.okhttp.OkHttpClient],
 *   provider com.torbera.module.AppModule$$ModuleAdapter$ProvideOkHttpClientProvidesAdapter
 * <li>key [com.torbera.api.CredentialsManager],
 *   provider com.torbera.module.AppModule$$ModuleAdapter$ProvideCredentialsManagerProvidesAdapter
 * <li>key [com.torbera.api.model.configuration.ApiConfiguration],
 *   provider com.torbera.module.AppModule$$ModuleAdapter$ProvideApiConfigurationProvidesAdapter
 * <li>key [com.torbera.api.service.account.AccountService],
 *   provider com.torbera.module.AppModule$$ModuleAdapter$ProvideAccountServiceProvidesAdapter
 * <li>key [com.torbera.api.service.country.CountryService],
 *   provider com.torbera.module.AppModule$$ModuleAdapter$ProvideCountryServiceProvidesAdapter
 * <li>key [com.torbera.api.service.spot.SpotService],
 *   provider com.torbera.module.AppModule$$ModuleAdapter$ProvideSpotServiceProvidesAdapter
 * <li>key [com.torbera.api.service.user.UserService],
 *   provider com.torbera.module.AppModule$$ModuleAdapter$ProvideUserServiceProvidesAdapter
 * <li>key [com.torbera.util.AppPreferences],
 *   provider com.torbera.module.AppModule$$ModuleAdapter$ProvideAppPreferencesProvidesAdapter
 * <li>key [com.torbera.util.AtlasHelper],
 *   provider com.torbera.module.AppModule$$ModuleAdapter$ProvideAtlasHelperProvidesAdapter
 * <li>key [com.torbera.util.JacksonHelper],
 *   provider com.torbera.module.AppModule$$ModuleAdapter$ProvideJacksonHelperProvidesAdapter
 * </ul>
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  /**
   * The classes the application graph injects; the activity graphs add theirs (see
   * ActivityModule$$ModuleAdapter).
   */
  private static final String[] INJECTS = { "members/com.torbera.app.WannaApp", "members/com.torbera.account.WannaAccountAuthenticator", "members/com.torbera.service.AddSpotPhotoService" };
  /**
   * Empty: this module asks for no static fields to be injected.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * No other modules are included.
   */
  private static final Class<?>[] INCLUDES = { };

  public AppModule$$ModuleAdapter() {
    // overrides false means these bindings may not replace bindings of the same key from other
    // modules. complete true has Dagger check that every dependency of these bindings is met
    // within this module. library true lets bindings go unused without an error.
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  /**
   * Lookups go by exact key string, so the qualifier text and type name here must match what each
   * injection site asks for.
   */
  @Override
  public final void getBindings(BindingsGroup map, AppModule module) {
    // Only an injection point marked @Named("AppEventBus") receives this Bus; a plain Bus request
    // does not match this key.
    map.contributeProvidesBinding("@javax.inject.Named(value=AppEventBus)/com.squareup.otto.Bus", new AppModule$$ModuleAdapter$ProvideAppEventBusProvidesAdapter(module));
    // As with the bus, a Context injection point needs @Named("AppContext") to get this binding.
    map.contributeProvidesBinding("@javax.inject.Named(value=AppContext)/android.content.Context", new AppModule$$ModuleAdapter$ProvideAppContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.torbera.api.CredentialsManager", new AppModule$$ModuleAdapter$ProvideCredentialsManagerProvidesAdapter(module));
    // The registration wizard's account step injects this AccountService, along with the
    // UserService and CredentialsManager bound here.
    map.contributeProvidesBinding("com.torbera.api.service.account.AccountService", new AppModule$$ModuleAdapter$ProvideAccountServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.torbera.api.service.country.CountryService", new AppModule$$ModuleAdapter$ProvideCountryServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.torbera.api.service.spot.SpotService", new AppModule$$ModuleAdapter$ProvideSpotServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.torbera.api.service.user.UserService", new AppModule$$ModuleAdapter$ProvideUserServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.torbera.api.model.configuration.ApiConfiguration", new AppModule$$ModuleAdapter$ProvideApiConfigurationProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new AppModule$$ModuleAdapter$ProvideOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.torbera.util.AtlasHelper", new AppModule$$ModuleAdapter$ProvideAtlasHelperProvidesAdapter(module));
    // AppPreferences keeps no instance state and reads SharedPreferences through the Context
    // passed to each call, so every injection site can share one provided object.
    map.contributeProvidesBinding("com.torbera.util.AppPreferences", new AppModule$$ModuleAdapter$ProvideAppPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("com.torbera.util.JacksonHelper", new AppModule$$ModuleAdapter$ProvideJacksonHelperProvidesAdapter(module));
  }
}
