/*
 * Supplies per-activity objects to Dagger: the activity itself as a named Context, an event bus
 * scoped to the graph, and list adapters for countries, spots, logs, trips and media built on that
 * context. The activity passed to the constructor is kept in context, which every provider reads,
 * so each module instance serves one activity. The module is added on top of AppModule's graph,
 * and the injects list names the classes such a graph may inject.
 */
package com.torbera.module;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.torbera.activity.WannaActivity;
import com.torbera.adapter.CountryCollectionAdapter;
import com.torbera.adapter.LogCollectionAdapter;
import com.torbera.adapter.MediaCollectionAdapter;
import com.torbera.adapter.SpotCollectionAdapter;
import com.torbera.adapter.TripCollectionAdapter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * This module is always instantiated within an activity.
 * Its dependencies are bound from the activity (like the {@link WannaActivity} context)
 */
@Module(
        injects = {
                com.torbera.activity.WannaActivity.class,
                com.torbera.activity.AboutActivity.class,
                com.torbera.activity.RegistrationActivity.class,
                com.torbera.activity.MyAccountActivity.class,
                com.torbera.activity.LoginActivity.class,
                com.torbera.activity.SpotAtlasActivity.class,
                com.torbera.activity.SpotChooserActivity.class,
                com.torbera.activity.AddSpotActivity.class,
                com.torbera.activity.CountryExplorerActivity.class,
                com.torbera.activity.CountryDetailsActivity.class,
                com.torbera.activity.ZoneSpotsActivity.class,
                com.torbera.activity.SpotDetailsActivity.class,
                com.torbera.activity.TripDetailsActivity.class,
                com.torbera.activity.MySpotsActivity.class,
                com.torbera.activity.MyLogsActivity.class,
                com.torbera.activity.MyTripsActivity.class,
                com.torbera.activity.LogRecorderActivity.class,
                com.torbera.widget.ProfileMenuBanner.class,
                com.torbera.widget.AppMenu.class,
                com.torbera.widget.EntityProperty.class,
                com.torbera.widget.SpotCollectionItem.class,
                com.torbera.widget.CountryCollectionItem.class,
                com.torbera.widget.ZoneCollectionItem.class,
                com.torbera.widget.ZoneBrowser.class,
                com.torbera.widget.TripCollectionItem.class,
                com.torbera.widget.LogCollectionItem.class,
                com.torbera.fragment.WannaFragment.class,
                com.torbera.fragment.dialog.StringPickerDialogFragment.class,
                com.torbera.fragment.dialog.AlertDialogFragment.class,
                com.torbera.fragment.dialog.ChangePasswordDialogFragment.class,
                com.torbera.fragment.atlas.SpotMapFragment.class,
                com.torbera.fragment.atlas.MiniMapFragment.class,
                com.torbera.fragment.atlas.EmbeddedMiniMapFragment.class,
                com.torbera.fragment.atlas.SpotCollectionFragment.class,
                com.torbera.fragment.atlas.SpotCollectionLoaderFragment.class,
                com.torbera.fragment.atlas.SpotBrowserFragment.class,
                com.torbera.fragment.atlas.AddSpotWizardFragment.class,
                com.torbera.fragment.atlas.AddSpotGeneralWizardStepFragment.class,
                com.torbera.fragment.atlas.AddSpotPropertiesWizardStepFragment.class,
                com.torbera.fragment.LocationPickerFragment.class,
                com.torbera.fragment.atlas.SpotDetailsFragment.class,
                com.torbera.fragment.PropertyGroupFragment.class,
                com.torbera.fragment.atlas.SpotDetailsLoaderFragment.class,
                com.torbera.fragment.atlas.CountryCollectionFragment.class,
                com.torbera.fragment.atlas.CountryCollectionLoaderFragment.class,
                com.torbera.fragment.atlas.CountryDetailsFragment.class,
                com.torbera.fragment.atlas.CountryDetailsLoaderFragment.class,
                com.torbera.fragment.media.EmbeddedMediaCollectionFragment.class,
                com.torbera.fragment.media.MediaBrowserFragment.class,
                com.torbera.fragment.media.MediaFragment.class,
                com.torbera.fragment.dialog.ConfirmAddMediaFragment.class,
                com.torbera.fragment.account.LoginFragment.class,
                com.torbera.fragment.account.RegistrationWizardFragment.class,
                com.torbera.fragment.account.RegistrationStepAccountFragment.class,
                com.torbera.fragment.account.RegistrationStepIdentificationFragment.class,
                com.torbera.fragment.account.RegistrationStepProfileFragment.class,
                com.torbera.fragment.account.ViewProfileFragment.class,
                com.torbera.fragment.account.EditProfileFragment.class,
                com.torbera.fragment.account.UserLoaderFragment.class,
                com.torbera.fragment.logbook.EmbeddedLogCollectionFragment.class,
                com.torbera.fragment.logbook.LogCollectionFragment.class,
                com.torbera.fragment.logbook.LogCollectionLoaderFragment.class,
                com.torbera.activity.LogDetailsActivity.class,
                com.torbera.fragment.logbook.LogDetailsFragment.class,
                com.torbera.fragment.logbook.EditLogFragment.class,
                com.torbera.fragment.logbook.EmbeddedTripCollectionFragment.class,
                com.torbera.fragment.logbook.TripCollectionFragment.class,
                com.torbera.fragment.logbook.TripCollectionLoaderFragment.class,
                com.torbera.fragment.logbook.TripDetailsFragment.class,
                com.torbera.fragment.logbook.EditTripFragment.class,
                com.torbera.fragment.logrecorder.LogRecorderFragment.class
        },
        addsTo = AppModule.class,
        library = true
)
public class ActivityModule {

    // Package-private so the provider adapter classes in this package can read it directly; they
    // build the collection adapters from this field without calling the provide methods below.
    Context context;

    // Only a WannaActivity is accepted, but it is stored as a plain Context, so the providers
    // reach the activity only through the Context API.
    public ActivityModule(WannaActivity activity) {
        this.context = activity;
    }

    // Named ActivityContext so injection sites ask for the activity's Context distinctly from an
    // unqualified Context binding.
    @Provides
    @Named("ActivityContext")
    public Context provideActivityContext() {
        // Returns the same activity reference on every call.
        return context;
    }

    // Singleton here means one Bus per object graph holding this module instance, so every class
    // injected from one activity's graph posts to and subscribes on the same bus, while another
    // activity's module yields its own bus. The method body itself still builds a new Bus on each
    // call.
    @Provides
    @Singleton
    @Named("ActivityEventBus")
    public Bus provideActivityEventBus() {
          // ThreadEnforcer.MAIN is the enforcer passed to Otto, which decides which threads may post
          // to and register on this bus.
          return new Bus(ThreadEnforcer.MAIN);
    }

    // Unscoped: each injection receives a new CountryCollectionAdapter on the activity context, so
    // two fields requesting one never share an instance. Injection through the provider adapter
    // class constructs the adapter directly, so changing this body alone does not change what
    // injected fields receive.
    @Provides
    public CountryCollectionAdapter provideCountryCollectionAdapter() {
        return new CountryCollectionAdapter(context);
    }

    // The spot, log, trip and media providers below follow the same pattern: unscoped, one new
    // adapter per request, built on the activity context, and mirrored by provider adapter classes
    // that must be kept in step with these bodies.
    @Provides
    public SpotCollectionAdapter provideSpotCollectionAdapter() {
        return new SpotCollectionAdapter(context);
    }

    @Provides
    public LogCollectionAdapter provideLogCollectionAdapter() {
        return new LogCollectionAdapter(context);
    }

    @Provides
    public TripCollectionAdapter provideTripCollectionAdapter() {
        return new TripCollectionAdapter(context);
    }

    @Provides
    public MediaCollectionAdapter provideMediaCollectionAdapter() {
        return new MediaCollectionAdapter(context);
    }
}
