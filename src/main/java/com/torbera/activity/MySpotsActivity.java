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

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.torbera.api.CredentialsManager;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotCollectionLoadingEvent;
import com.torbera.event.search.OnSearchSpotsEvent;
import com.torbera.event.selection.OnSpotPickedEvent;
import com.torbera.fragment.atlas.SpotBrowserFragment;
import com.torbera.fragment.atlas.SpotCollectionLoaderFragment;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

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
    private Object busSubscriber = new BusSubscriber(this);

    /**
     * Registered only on the activity bus, unlike busSubscriber. Its producer reads the selected
     * action bar tab, so it depends on the tabs added in onLayoutChanged.
     */
    private Object searchEventProducer = new SearchEventProducer(this);

    /**
     * Shared by both tabs; the tab position alone decides which search event is posted.
     */
    ActionBar.TabListener tabListener = new SpotsTabListener(this);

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
            // SearchEventProducer and SpotsTabListener switch on these indexes, so the order here must
            // match their cases.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            actionBar.addTab(actionBar.newTab()
                    .setText(R.string.my_spots_actionbar_tab_favourites)
                    .setTabListener(tabListener));
            actionBar.addTab(actionBar.newTab()
                    .setText(R.string.my_spots_actionbar_tab_visited)
                    .setTabListener(tabListener));
        }
    }

    /*
     * Otto subscriber for the spots screen that keeps a reference to its activity. A picked spot opens
     * SpotDetailsActivity for that spot, and a finished collection load with nothing to show brings up
     * an error crouton.
     *
     * Bus subscriber of the spots browser.
     */
    static class BusSubscriber {
        final MySpotsActivity activity;

        BusSubscriber(MySpotsActivity activity) {
            this.activity = activity;
        }

        @Subscribe
        public void onSpotPickedEvent(final OnSpotPickedEvent event) {
            activity.startActivity(SpotDetailsActivity.createIntent(this.activity, event.spot));
        }

        @Subscribe
        public void onSpotCollectionLoadingEvent(final OnSpotCollectionLoadingEvent event) {
            // Only DATA_READY events are checked; other statuses are ignored. When
            // event.getData().isPresent() is false the count is taken as 0, so that case shows the same
            // no-spots notice as an empty list.
            if (event.getStatus() == OnDataLoadingEvent.Status.DATA_READY) {
                final int spotCount = event.getData()
                        .isPresent() ? event.getData().get().size() : 0;
                if (spotCount == 0) {
                    Crouton.showText(this.activity, R.string.error_no_spots_to_display, Style.ALERT);
                }
            }
        }
    }

    /*
     * Otto producer on the activity bus that answers each new subscriber with a user-spots search
     * matching the action bar tab selected at that moment.
     *
     * Produces the initial search event for the selected tab.
     */
    static class SearchEventProducer {
        final MySpotsActivity activity;

        SearchEventProducer(MySpotsActivity activity) {
            this.activity = activity;
        }

        @Produce
        public OnSearchSpotsEvent.OnSearchUserSpotsEvent initialSearchEvent() {
            // Relies on the action bar having a selected tab. Positions other than 0 and 1 throw, so a
            // third tab in MySpotsActivity needs a case here and in SpotsTabListener.
            final int position = this.activity.getActionBar().getSelectedTab().getPosition();
            switch (position) {
                case 0:
                    // favourites tab
                    return new OnSearchSpotsEvent.OnSearchUserSpotsEvent(2);
                case 1:
                    // visited tab
                    return new OnSearchSpotsEvent.OnSearchUserSpotsEvent(1);
                default:
                    throw new RuntimeException("Unhandled actionbar navigation item in " +
                            "MySpotsActivity");
            }
        }
    }

    /*
     * Tab listener that posts a user-spots search each time a tab is selected. It uses the same
     * mapping as SearchEventProducer: position 0 (favourites) passes 2 and position 1 (visited) passes
     * 1.
     *
     * Posts a new search event when a tab gets selected.
     */
    static class SpotsTabListener implements ActionBar.TabListener {
        final MySpotsActivity activity;

        SpotsTabListener(MySpotsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, android.app.FragmentTransaction fragmentTransaction) {
            // Posting here covers tab changes after startup, while SearchEventProducer covers
            // subscribers that register later; both must keep the same arguments.
            switch (tab.getPosition()) {
                case 0:
                    // favourites tab
                    this.activity.postEvent(new OnSearchSpotsEvent.OnSearchUserSpotsEvent(2));
                    break;
                case 1:
                    // visited tab
                    this.activity.postEvent(new OnSearchSpotsEvent.OnSearchUserSpotsEvent(1));
                    break;
                default:
                    throw new RuntimeException("Unhandled actionbar navigation item in " +
                            "MySpotsActivity");
            }
        }

        /**
         * Unselecting or reselecting a tab posts nothing, so tapping the current tab again does not
         * repeat the search.
         */
        @Override
        public void onTabUnselected(ActionBar.Tab tab, android.app.FragmentTransaction fragmentTransaction) {
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, android.app.FragmentTransaction fragmentTransaction) {
        }
    }
}
