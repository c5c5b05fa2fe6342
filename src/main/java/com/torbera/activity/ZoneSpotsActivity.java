/*
 * Lists the spots of one zone: a SpotBrowserFragment displays them, while a
 * SpotCollectionLoaderFragment is kept under DATA_FRAGMENT_TAG. searchProducer answers subscribers
 * on the activity bus with a by-zone search event for this zone. spotPickedSubscriber opens
 * SpotDetailsActivity for a picked spot and shows a Crouton when loading finishes with no spots.
 * zone must be set before onCreate first calls onLayoutChanged, since the title is read from it
 * there.
 */
package com.torbera.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.torbera.api.model.country.CountryOverview;
import com.torbera.api.model.country.Zone;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotCollectionLoadingEvent;
import com.torbera.event.search.OnSearchSpotsEvent;
import com.torbera.event.selection.OnSpotPickedEvent;
import com.torbera.fragment.atlas.SpotBrowserFragment;
import com.torbera.fragment.atlas.SpotCollectionLoaderFragment;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class ZoneSpotsActivity extends WannaActivity {

    public static final String MAIN_FRAGMENT_TAG = ZoneSpotsActivity.class.getName() + ".MainFragment";
    public static final String DATA_FRAGMENT_TAG = ZoneSpotsActivity.class.getName() + ".DataFragment";

    protected CountryOverview country;

    protected Zone zone;

    protected SpotBrowserFragment spotBrowserFragment;
    protected SpotCollectionLoaderFragment spotCollectionLoaderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called directly so the title is set from zone on start; zone must already be non-null or
        // getName throws NullPointerException.
        onLayoutChanged();

        // Both fragments are created only on a fresh start; after recreation they are found again
        // by tag so no duplicates are added.
        if (savedInstanceState == null) {
            spotBrowserFragment = SpotBrowserFragment.newInstance(false);
            spotCollectionLoaderFragment = SpotCollectionLoaderFragment.newInstance(false);

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.content_frame, spotBrowserFragment, MAIN_FRAGMENT_TAG);
            ft.add(0, spotCollectionLoaderFragment, DATA_FRAGMENT_TAG);
            ft.commit();
        } else {
            spotBrowserFragment = (SpotBrowserFragment) fragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG);
            spotCollectionLoaderFragment = (SpotCollectionLoaderFragment) fragmentManager.findFragmentByTag(DATA_FRAGMENT_TAG);
        }

        registerOnBuses(spotPickedSubscriber);
        // The producer is registered on the activity bus only. In onDestroy it is removed first,
        // the reverse of the order used here.
        registerOnActivityBus(searchProducer);
    }

    @Override
    protected void onDestroy() {
        unregisterFromActivityBus(searchProducer);
        unregisterFromBuses(spotPickedSubscriber);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_singlepane;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.zone_spots, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected final void onLayoutChanged() {
        super.onLayoutChanged();

        if (getActionBar() != null) {
            getActionBar().setTitle(zone.getName());
        }
    }

    private Object spotPickedSubscriber = new Object() {

        @Subscribe
        public void onSpotPickedEvent(OnSpotPickedEvent event) {
            // Each pick opens a new details screen for that spot.
            startActivity(SpotDetailsActivity.createIntent(ZoneSpotsActivity.this, event.spot));
        }

        @Subscribe
        public void onSpotCollectionLoadingEvent(OnSpotCollectionLoadingEvent event) {
            if (event.getStatus() == OnDataLoadingEvent.Status.DATA_READY) {
                // Absent data counts as zero spots, so both an empty list and missing data show
                // the error; e.g. a list of 3 spots shows nothing.
                int spotCount = event.getData().isPresent() ? event.getData().get().size() : 0;
                if (spotCount == 0) {
                    Crouton.showText(ZoneSpotsActivity.this, R.string.error_no_spots_to_display, Style.ALERT);
                }
            }
        }
    };

    private Object searchProducer = new Object() {

        @Produce
        public OnSearchSpotsEvent.OnSearchSpotsByZoneEvent initialSearchByZoneEvent() {
            // A new event is built on each call from the current zone, so every subscriber that
            // registers on the activity bus gets a search limited to this zone.
            return new OnSearchSpotsEvent.OnSearchSpotsByZoneEvent(zone);
        }

    };

}
