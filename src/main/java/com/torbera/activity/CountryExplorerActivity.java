/*
 * Country list screen with two modes, chosen by the ChooserModeEnabled extra. In browse mode,
 * picking a country opens its details screen. In chooser mode, the pick is returned to the caller
 * as the ChosenItem result and the screen closes. It hosts a list fragment and a loader fragment,
 * created once and found by tag after recreation. It submits search queries from ACTION_SEARCH
 * intents at creation and on new intents. In chooser mode the drawer is disabled, the title and
 * logo change, and home cancels.
 */
package com.torbera.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.squareup.otto.Subscribe;
import com.torbera.event.loading.OnCountryCollectionLoadingEvent;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.selection.OnCountryPickedEvent;
import com.torbera.fragment.atlas.CountryCollectionFragment;
import com.torbera.fragment.atlas.CountryCollectionLoaderFragment;
import com.torbera.wannasurf.R;

public class CountryExplorerActivity extends WannaActivity {
    public static final String mainFragmentTag = CountryExplorerActivity.class.getName() + ".MainFragment";
    public static final String dataFragmentTag = CountryExplorerActivity.class.getName() + ".DataFragment";

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CountryExplorerActivity.class);
        // The extra is always written, because the extra injector treats a missing value as an
        // error.
        intent.putExtra("ChooserModeEnabled", false);
        return intent;
    }

    public static Intent newChooserIntent(Context context) {
        Intent intent = new Intent(context, CountryExplorerActivity.class);
        intent.putExtra("ChooserModeEnabled", true);
        return intent;
    }

    protected CountryCollectionFragment collectionFragment;
    protected CountryCollectionLoaderFragment loaderFragment;

    boolean isChooserModeEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerOnBuses(eventListener);

        if(savedInstanceState == null) {
            collectionFragment = CountryCollectionFragment.newInstance();
            loaderFragment = CountryCollectionLoaderFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.content_frame, collectionFragment, mainFragmentTag);
            fragmentTransaction.add(0, loaderFragment, dataFragmentTag);
            fragmentTransaction.commit();
        }
        else {
            collectionFragment = (CountryCollectionFragment)getSupportFragmentManager().findFragmentByTag(mainFragmentTag);
            loaderFragment = (CountryCollectionLoaderFragment)getSupportFragmentManager().findFragmentByTag(dataFragmentTag);
        }

        //Handle the search if any
        Intent intent = getIntent();
        // Runs on every creation, including recreation, so a search intent that launched the
        // screen is submitted again after a configuration change.
        handleIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent replaces the stored one first, so a later recreation repeats this search
        // rather than the original one.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        unregisterFromBuses(eventListener);
        super.onDestroy();
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_singlepane;
    }

    private void handleIntent(Intent intent) {
        // Intents from newIntent and newChooserIntent have a null action, which compares false, so
        // they trigger no search.
        if(Intent.ACTION_SEARCH.equals(intent.getAction()))
            submitSearch(intent.getStringExtra(SearchManager.QUERY));
    }

    @Override
    protected final boolean isDrawerEnabled() {
        // The drawer is offered only in browse mode, never in chooser mode.
        return !isChooserModeEnabled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.country_explorer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The break is inside the if. In browse mode, home falls through to default and
                // receives the superclass handling.
                if(isChooserModeEnabled) {
                    setResult(RESULT_CANCELED);
                    finish();
                    ret = true;
                    break;
                }
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    private Object eventListener = new Object() {
        @Subscribe
        public void onCountryPicked(OnCountryPickedEvent event) {
            // Chooser mode returns RESULT_OK with the country under ChosenItem. Home in chooser
            // mode returns RESULT_CANCELED with no data instead.
            if(isChooserModeEnabled) {
                Intent data = new Intent();
                data.putExtra("ChosenItem", event.country);
                setResult(RESULT_OK, data);
                finish();
            }
            else
                startActivity(CountryDetailsActivity.newIntent(CountryExplorerActivity.this, event.country));
        }
    };

    @Override
    protected final void scheduleSearch(String query) {
        super.scheduleSearch(query);
        // Posted after the superclass call, marking the country collection as loading for the
        // scheduled query.
        postEvent(new OnCountryCollectionLoadingEvent(OnDataLoadingEvent.Status.IN_PROGRESS));
    }

    @Override
    protected final void onLayoutChanged() {
        super.onLayoutChanged();
        // The title and logo change only in chooser mode, where the cancel logo matches home
        // cancelling in onOptionsItemSelected.
        if(getActionBar() != null && isChooserModeEnabled) {
            getActionBar().setTitle(R.string.choose_country);
            getActionBar().setLogo(R.drawable.ic_ab_cancel);
        }
    }
}
