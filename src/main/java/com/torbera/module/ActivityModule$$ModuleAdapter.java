/*
 * Registers every provider of ActivityModule with a Dagger object graph. The constructor describes
 * the module: the members keys it can inject, no static injections, no included modules, and its
 * override, complete and library flags. getBindings then contributes one provider per provide
 * method, each wrapping the same module instance so they all read its context field. Each key
 * string passed in getBindings matches the one its provider passes to its own super constructor.
 */
package com.torbera.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Module adapter of {@link ActivityModule}.
 *
 * <p>This module contributes the following bindings:
 * <ul>
 * <li>key [@javax.inject.Named(value=ActivityContext)/android.content.Context],
 *   provider com.torbera.module.ActivityModule$$ModuleAdapter$ProvideActivityContextProvidesAdapter
 * <li>key [@javax.inject.Named(value=ActivityEventBus)/com.squareup.otto.Bus],
 *   provider com.torbera.module.ActivityModule$$ModuleAdapter$ProvideActivityEventBusProvidesAdapter
 * <li>key [com.torbera.adapter.CountryCollectionAdapter],
 *   provider com.torbera.module.ActivityModule$$ModuleAdapter$ProvideCountryCollectionAdapterProvidesAdapter
 * <li>key [com.torbera.adapter.LogCollectionAdapter],
 *   provider com.torbera.module.ActivityModule$$ModuleAdapter$ProvideLogCollectionAdapterProvidesAdapter
 * <li>key [com.torbera.adapter.MediaCollectionAdapter],
 *   provider com.torbera.module.ActivityModule$$ModuleAdapter$ProvideMediaCollectionAdapterProvidesAdapter
 * <li>key [com.torbera.adapter.SpotCollectionAdapter],
 *   provider com.torbera.module.ActivityModule$$ModuleAdapter$ProvideSpotCollectionAdapterProvidesAdapter
 * <li>key [com.torbera.adapter.TripCollectionAdapter],
 *   provider com.torbera.module.ActivityModule$$ModuleAdapter$ProvideTripCollectionAdapterProvidesAdapter
 * </ul>
 */
public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  /**
   * Members keys, each "members/" followed by a class name, naming the activities, widgets and
   * fragments that a graph holding this module may inject through ObjectGraph.inject. They list
   * the same classes, in the same order, as the injects array on the ActivityModule annotation, so
   * a class added to one must be added to the other; injecting a class missing from this list is
   * rejected by the graph.
   */
  private static final String[] INJECTS = { "members/com.torbera.activity.WannaActivity", "members/com.torbera.activity.AboutActivity", "members/com.torbera.activity.RegistrationActivity", "members/com.torbera.activity.MyAccountActivity", "members/com.torbera.activity.LoginActivity", "members/com.torbera.activity.SpotAtlasActivity", "members/com.torbera.activity.SpotChooserActivity", "members/com.torbera.activity.AddSpotActivity", "members/com.torbera.activity.CountryExplorerActivity", "members/com.torbera.activity.CountryDetailsActivity", "members/com.torbera.activity.ZoneSpotsActivity", "members/com.torbera.activity.SpotDetailsActivity", "members/com.torbera.activity.TripDetailsActivity", "members/com.torbera.activity.MySpotsActivity", "members/com.torbera.activity.MyLogsActivity", "members/com.torbera.activity.MyTripsActivity", "members/com.torbera.activity.LogRecorderActivity", "members/com.torbera.widget.ProfileMenuBanner", "members/com.torbera.widget.AppMenu", "members/com.torbera.widget.EntityProperty", "members/com.torbera.widget.SpotCollectionItem", "members/com.torbera.widget.CountryCollectionItem", "members/com.torbera.widget.ZoneCollectionItem", "members/com.torbera.widget.ZoneBrowser", "members/com.torbera.widget.TripCollectionItem", "members/com.torbera.widget.LogCollectionItem", "members/com.torbera.fragment.WannaFragment", "members/com.torbera.fragment.dialog.StringPickerDialogFragment", "members/com.torbera.fragment.dialog.AlertDialogFragment", "members/com.torbera.fragment.dialog.ChangePasswordDialogFragment", "members/com.torbera.fragment.atlas.SpotMapFragment", "members/com.torbera.fragment.atlas.MiniMapFragment", "members/com.torbera.fragment.atlas.EmbeddedMiniMapFragment", "members/com.torbera.fragment.atlas.SpotCollectionFragment", "members/com.torbera.fragment.atlas.SpotCollectionLoaderFragment", "members/com.torbera.fragment.atlas.SpotBrowserFragment", "members/com.torbera.fragment.atlas.AddSpotWizardFragment", "members/com.torbera.fragment.atlas.AddSpotGeneralWizardStepFragment", "members/com.torbera.fragment.atlas.AddSpotPropertiesWizardStepFragment", "members/com.torbera.fragment.LocationPickerFragment", "members/com.torbera.fragment.atlas.SpotDetailsFragment", "members/com.torbera.fragment.PropertyGroupFragment", "members/com.torbera.fragment.atlas.SpotDetailsLoaderFragment", "members/com.torbera.fragment.atlas.CountryCollectionFragment", "members/com.torbera.fragment.atlas.CountryCollectionLoaderFragment", "members/com.torbera.fragment.atlas.CountryDetailsFragment", "members/com.torbera.fragment.atlas.CountryDetailsLoaderFragment", "members/com.torbera.fragment.media.EmbeddedMediaCollectionFragment", "members/com.torbera.fragment.media.MediaBrowserFragment", "members/com.torbera.fragment.media.MediaFragment", "members/com.torbera.fragment.dialog.ConfirmAddMediaFragment", "members/com.torbera.fragment.account.LoginFragment", "members/com.torbera.fragment.account.RegistrationWizardFragment", "members/com.torbera.fragment.account.RegistrationStepAccountFragment", "members/com.torbera.fragment.account.RegistrationStepIdentificationFragment", "members/com.torbera.fragment.account.RegistrationStepProfileFragment", "members/com.torbera.fragment.account.ViewProfileFragment", "members/com.torbera.fragment.account.EditProfileFragment", "members/com.torbera.fragment.account.UserLoaderFragment", "members/com.torbera.fragment.logbook.EmbeddedLogCollectionFragment", "members/com.torbera.fragment.logbook.LogCollectionFragment", "members/com.torbera.fragment.logbook.LogCollectionLoaderFragment", "members/com.torbera.activity.LogDetailsActivity", "members/com.torbera.fragment.logbook.LogDetailsFragment", "members/com.torbera.fragment.logbook.EditLogFragment", "members/com.torbera.fragment.logbook.EmbeddedTripCollectionFragment", "members/com.torbera.fragment.logbook.TripCollectionFragment", "members/com.torbera.fragment.logbook.TripCollectionLoaderFragment", "members/com.torbera.fragment.logbook.TripDetailsFragment", "members/com.torbera.fragment.logbook.EditTripFragment", "members/com.torbera.fragment.logrecorder.LogRecorderFragment" };
  /**
   * Empty: the module asks for no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Empty: no other modules are included; anything this module's providers do not bind must come
   * from the graph it is added to, built from AppModule.
   */
  private static final Class<?>[] INCLUDES = { };

  /**
   * overrides is false, so a key already bound elsewhere in the graph is a conflict rather than
   * something these bindings replace; complete is true, the annotation's default since
   * ActivityModule does not set it; library is true, from library = true on the annotation, so
   * bindings nothing injects go unreported.
   */
  public ActivityModule$$ModuleAdapter() {
    super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  /**
   * Called with the graph's binding map and the module instance; every provider created here keeps
   * that one instance, so all seven share its context field and each sees the field's current
   * value at its next get.
   */
  @Override
  public final void getBindings(BindingsGroup map, ActivityModule module) {
    // Named ActivityContext Context, unscoped, delegating to provideActivityContext on every
    // request.
    map.contributeProvidesBinding("@javax.inject.Named(value=ActivityContext)/android.content.Context", new ActivityModule$$ModuleAdapter$ProvideActivityContextProvidesAdapter(module));
    // Named ActivityEventBus Bus; this provider is flagged singleton, so one Bus serves every
    // injection from the graph.
    map.contributeProvidesBinding("@javax.inject.Named(value=ActivityEventBus)/com.squareup.otto.Bus", new ActivityModule$$ModuleAdapter$ProvideActivityEventBusProvidesAdapter(module));
    // The five collection adapters are keyed by type alone and are unscoped; each provider builds
    // a new instance per request from module.context instead of calling the module's provide
    // method.
    map.contributeProvidesBinding("com.torbera.adapter.CountryCollectionAdapter", new ActivityModule$$ModuleAdapter$ProvideCountryCollectionAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.torbera.adapter.SpotCollectionAdapter", new ActivityModule$$ModuleAdapter$ProvideSpotCollectionAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.torbera.adapter.LogCollectionAdapter", new ActivityModule$$ModuleAdapter$ProvideLogCollectionAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.torbera.adapter.TripCollectionAdapter", new ActivityModule$$ModuleAdapter$ProvideTripCollectionAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.torbera.adapter.MediaCollectionAdapter", new ActivityModule$$ModuleAdapter$ProvideMediaCollectionAdapterProvidesAdapter(module));
  }
}
