/*
 * Screen for one country, which it receives as a required CountryOverview extra. A details
 * fragment shows the country, and a loader fragment is given the country id. Both fragments are
 * created on first launch and found again by tag after recreation, and onResume pushes the country
 * into the details fragment each time. Back first steps up the zone browser's stack. Picking a
 * zone, or the map action, opens the spot atlas for this country.
 */
package com.torbera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;
import com.torbera.api.model.country.CountryOverview;
import com.torbera.event.selection.OnZonePickedEvent;
import com.torbera.fragment.atlas.CountryDetailsFragment;
import com.torbera.fragment.atlas.CountryDetailsLoaderFragment;
import com.torbera.wannasurf.R;
import com.torbera.widget.ZoneBrowser;

public class CountryDetailsActivity extends WannaActivity {
    public static final String mainFragmentTag = CountryDetailsActivity.class.getName() + ".MainFragment";
    public static final String dataFragmentTag = CountryDetailsActivity.class.getName() + ".DataFragment";

    public static Intent newIntent(Context context, CountryOverview country) {
        Intent intent = new Intent(context, CountryDetailsActivity.class);
        intent.putExtra("com.torbera.Country", country);
        return intent;
    }

    protected CountryDetailsFragment detailsFragment;
    protected CountryDetailsLoaderFragment loaderFragment;

    CountryOverview countryOverview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a first launch. After recreation the system restores the fragments,
        // so they are looked up rather than added a second time.
        if(savedInstanceState == null) {
            detailsFragment = CountryDetailsFragment.newInstance();
            loaderFragment = CountryDetailsLoaderFragment.newInstance(countryOverview.getId());

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.content_frame, detailsFragment, mainFragmentTag);
            fragmentTransaction.add(0, loaderFragment, dataFragmentTag);
            fragmentTransaction.commit();
        }
        else {
            detailsFragment = (CountryDetailsFragment)getSupportFragmentManager().findFragmentByTag(mainFragmentTag);
            loaderFragment = (CountryDetailsLoaderFragment)getSupportFragmentManager().findFragmentByTag(dataFragmentTag);
            // Re-applies the country id to the restored loader fragment.
            loaderFragment.setCountryId(countryOverview.getId());
        }
        // Registered here and unregistered only in onDestroy, so zone picks are handled for the
        // whole life of the activity, including while it is paused.
        registerOnBuses(eventListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only replaces the stored intent. countryOverview is not read again here, so the country
        // shown stays the one from creation.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        unregisterFromBuses(eventListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the details fragment receives the country and redraws each time
        // the screen returns.
        detailsFragment.selectedOverview = Optional.fromNullable(countryOverview);
        detailsFragment.loadFlag();
        loaderFragment.setCountryId(countryOverview.getId());
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_singlepane;
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.country_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case R.id.action_map:
                // Passes no zone, unlike the event listener below, which passes the zone that was
                // picked.
                startActivity(SpotAtlasActivity.createIntentForZone(this, countryOverview, null));
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    public void onBackPressed() {
        // Step back one zone level before leaving the screen
        ZoneBrowser zoneBrowser = detailsFragment.zoneBrowser;
        // Back is consumed only when the stack holds more than one zone. For example, a stack of 3
        // is popped to 2 and the screen stays open, while a stack of 1 falls through to the
        // default back behaviour.
        boolean isHandled = zoneBrowser.zoneStack.size() > 1;
        if(isHandled) {
            zoneBrowser.zoneStack.pop();
            zoneBrowser.refreshZones();
            zoneBrowser.refreshViews();
        }
        if(!isHandled)
            super.onBackPressed();
    }

    @Override
    protected final void onLayoutChanged() {
        super.onLayoutChanged();
        // If there is no action bar or no country, the title is left unchanged.
        if(getActionBar() != null && countryOverview != null)
            getActionBar().setTitle(countryOverview.getName());
    }

    private Object eventListener = new Object() {
        @Subscribe
        public void onBrowseSpotsOfZoneEvent(OnZonePickedEvent event) {
            startActivity(SpotAtlasActivity.createIntentForZone(CountryDetailsActivity.this, countryOverview, event.zone));
        }
    };
}
