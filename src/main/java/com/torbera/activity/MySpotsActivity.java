/*
 * Shows the signed-in user's favourite or visited spots in one pane, with two action bar tabs to
 * switch between them. onCreate registers a bus subscriber and a search event producer. On a first
 * launch it then adds a SpotBrowserFragment to the content frame and a
 * SpotCollectionLoaderFragment with container id 0; after recreation it takes both back by their
 * tags. The tab listener and the producer both turn the selected tab position into an
 * OnSearchUserSpotsEvent, so a subscriber that registers later still gets a search for the current
 * tab. onDestroy unregisters both objects.
 */
package com.torbera.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.torbera.api.CredentialsManager;
import com.torbera.fragment.atlas.SpotBrowserFragment;
import com.torbera.fragment.atlas.SpotCollectionLoaderFragment;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

/*
 * My favourite and visited spots browser.
 * Singlepane activity.
 */

public class MySpotsActivity extends WannaActivity {

    /**
     * Tags are built from the class name. onCreate's recreation branch depends on the same strings
     * being used when the fragments are added.
     */
    public static final String MAIN_FRAGMENT_TAG = MySpotsActivity.class.getName() +
            ".MainFragment";
    public static final String DATA_FRAGMENT_TAG = MySpotsActivity.class.getName() +
            ".DataFragment";

    /**
     * Assigned on both branches of onCreate: either fresh instances or the ones taken back by tag.
     */
    protected SpotBrowserFragment spotBrowserFragment;
    protected SpotCollectionLoaderFragment spotCollectionLoaderFragment;

    /**
     * Filled in by MySpotsActivity$$InjectAdapter.injectMembers; onCreate reads it to close the
     * screen when nobody is logged in.
     */
    @Inject CredentialsManager credentialsManager;

    /**
     * Registered in onCreate with registerOnBuses and unregistered in onDestroy; it holds this
     * activity so it can open spot details and show the empty-list notice.
     */
    private Object busSubscriber = new MySpotsActivity$1(this);

    /**
     * Registered only on the activity bus, unlike busSubscriber. Its producer reads the selected
     * action bar tab, so it depends on the tabs added in onLayoutChanged.
     */
    private Object searchEventProducer = new MySpotsActivity$2(this);

    /**
     * Shared by both tabs; the tab position alone decides which search event is posted.
     */
    ActionBar.TabListener tabListener = new MySpotsActivity$3(this);

    public static Intent createIntent(final Context context) {
        return new Intent(context, MySpotsActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() only schedules the close, so the rest of onCreate still runs and onDestroy
        // later undoes the registration below.
        if (!credentialsManager.isLoggedIn()) {
            finish();
        }

        registerOnBuses(busSubscriber);
        registerOnActivityBus(searchEventProducer);

        // A null state means a first launch, so both fragments are created and added. Otherwise
        // only the references are taken back, using the same tags.
        if (savedInstanceState == null) {
            spotBrowserFragment = SpotBrowserFragment.newInstance(false);
            spotCollectionLoaderFragment = SpotCollectionLoaderFragment.newInstance(false);

            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.content_frame, spotBrowserFragment, MAIN_FRAGMENT_TAG);
            // Container id 0 gives the loader fragment a tag but no place in the layout.
            fragmentTransaction.add(0, spotCollectionLoaderFragment, DATA_FRAGMENT_TAG);
            fragmentTransaction.commit();
        } else {
            spotBrowserFragment = (SpotBrowserFragment)
                    fragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG);
            spotCollectionLoaderFragment = (SpotCollectionLoaderFragment)
                fragmentManager.findFragmentByTag(DATA_FRAGMENT_TAG);
        }
    }

    @Override protected void onDestroy() {
        // Unregisters the same two objects onCreate registered, before super.onDestroy runs.
        unregisterFromBuses(busSubscriber);
        unregisterFromActivityBus(searchEventProducer);
        super.onDestroy();
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_singlepane;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.my_spots, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override protected final void onLayoutChanged() {
        super.onLayoutChanged();

        // optional actionbar
        final ActionBar actionBar = getActionBar();
        if(actionBar != null)
        {
            // Tab mode is set before any tab is added. Tab index 0 is favourites and 1 is visited;
            // MySpotsActivity$2 and $3 switch on these indexes, so the order here must match their
            // cases.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            actionBar.addTab(actionBar.newTab()
                    .setText(R.string.my_spots_actionbar_tab_favourites)
                    .setTabListener(tabListener));
            actionBar.addTab(actionBar.newTab()
                    .setText(R.string.my_spots_actionbar_tab_visited)
                    .setTabListener(tabListener));
        }
    }
}
