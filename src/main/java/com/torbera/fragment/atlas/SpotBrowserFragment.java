/*
 * Hosts a spot map and a spot list as child fragments inside a ViewSwitcher, where child 0 is the
 * map and child 1 is the list, and a floating button toggles between them. onCreateView injects
 * the arguments set by newInstanceWithOptions into the two flags, then creates the children or
 * reuses them by tag. While the fragment is resumed, spot search events from the bus decide which
 * view is shown and whether the map watches its bounds. The shown child is saved on pause and
 * restored on resume.
 */
package com.torbera.fragment.atlas;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;
import com.torbera.api.model.base.Location;
import com.torbera.api.model.country.Zone;
import com.torbera.event.search.OnSearchSpotsEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.wannasurf.R;
import com.torbera.widget.CircleButton;

public class SpotBrowserFragment extends WannaFragment {
    public static final String mapFragmentTag = SpotBrowserFragment.class.getName() + ".MapFragment";
    public static final String collectionFragmentTag = SpotBrowserFragment.class.getName() + ".CollectionFragment";

    ViewSwitcher viewSwitcher;
    CircleButton switchLayoutButton;

    SpotMapFragment mapFragment;
    SpotCollectionFragment collectionFragment;

    /**
     * Index of the child shown at the last pause; -1 means nothing is saved yet, so onResume
     * leaves the layout's default child.
     */
    int savedChildIndex = -1;

    /**
     * These defaults are replaced by the bundle values when Dart injects the arguments in
     * onCreateView.
     */
    boolean enableGlobalSpotSearch = true;

    boolean rememberBoundingBox = false;

    public static SpotBrowserFragment newInstance(boolean hasAppBar) {
        return newInstanceWithOptions(hasAppBar);
    }

    /**
     * RememberBoundingBox is always stored as true here, and both keys must be present or
     * injection throws.
     */
    public static SpotBrowserFragment newInstanceWithOptions(boolean enableGlobalSpotSearch) {
        SpotBrowserFragment spotBrowserFragment = new SpotBrowserFragment();

        Bundle arguments = new Bundle(2);
        arguments.putBoolean("EnableGlobalSpotSearch", enableGlobalSpotSearch);
        arguments.putBoolean("RememberBoundingBox", true);
        spotBrowserFragment.setArguments(arguments);

        return spotBrowserFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spot_browser, container, false);
        // Views are bound and arguments injected before the map child is built, because its
        // factory reads the injected flags.
        ButterKnife.inject(this, view);
        Dart.inject(this, getArguments());

        // Lookup by tag reuses children the child fragment manager has already restored, so
        // recreating the view does not add a second map or list.
        mapFragment = (SpotMapFragment) getChildFragmentManager().findFragmentByTag(mapFragmentTag);
        if (mapFragment == null) {
            mapFragment = SpotMapFragment.newInstance(enableGlobalSpotSearch, enableGlobalSpotSearch, rememberBoundingBox);

            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.map_frame, mapFragment, mapFragmentTag);
            transaction.commit();
        }

        collectionFragment = (SpotCollectionFragment) getChildFragmentManager().findFragmentByTag(collectionFragmentTag);
        if (collectionFragment == null) {
            collectionFragment = SpotCollectionFragment.newInstance();

            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.collection_frame, collectionFragment, collectionFragmentTag);
            transaction.commit();

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerAll(busSubscriber);

        if (savedChildIndex >= 0) {
            viewSwitcher.setDisplayedChild(savedChildIndex);
        }
        updateFabIcon();
    }

    @Override
    public void onPause() {
        unregisterAll(busSubscriber);
        // Captured here so that onResume can show the same child when the fragment comes back.
        savedChildIndex = viewSwitcher.getDisplayedChild();
        super.onPause();
    }

    protected void onSwitchLayoutButtonClick() {
        if (isMapShowing()) {
            showListView();
        } else {
            showMapView();
        }
    }

    final void showMapView() {
        if (!isMapShowing()) {
            viewSwitcher.setDisplayedChild(0);
            updateFabIcon();
        }
    }

    final void showListView() {
        if (!isListShowing()) {
            viewSwitcher.setDisplayedChild(1);
            updateFabIcon();
        }
    }

    /**
     * The icon names the view the button will switch to: with the list showing it is the map icon,
     * and otherwise the list icon.
     */
    private void updateFabIcon() {
        switchLayoutButton.setImageResource(isListShowing() ?
                R.drawable.ic_fab_map : R.drawable.ic_fab_list);
    }

    final boolean isMapShowing() {
        return viewSwitcher.getDisplayedChild() == 0;
    }

    private boolean isListShowing() {
        return viewSwitcher.getDisplayedChild() == 1;
    }

    /**
     * Has no effect if called before onCreateView has set mapFragment.
     */
    public final void setMapBounds(final Location southwest, final Location northeast) {
        if (mapFragment != null) {
            mapFragment.setBoundingBox(southwest, northeast);
        }
    }

    // Forwards every kind of spot search event to handleSearchSpotsEvent
    private Object busSubscriber = new Object() {
        @Subscribe
        public void onSearchSpotsByNameEvent(final OnSearchSpotsEvent.OnSearchSpotsByNameEvent event) {
            handleSearchSpotsEvent(event);
        }

        @Subscribe
        public void onSearchSpotsByZoneEvent(final OnSearchSpotsEvent.OnSearchSpotsByZoneEvent event) {
            handleSearchSpotsEvent(event);
        }

        @Subscribe
        public void onSearchSpotsInBoundsEvent(final OnSearchSpotsEvent.OnSearchSpotsInBoundsEvent event) {
            handleSearchSpotsEvent(event);
        }

        @Subscribe
        public void onSearchUserSpots(final OnSearchSpotsEvent.OnSearchUserSpotsEvent event) {
            handleSearchSpotsEvent(event);
        }
    };

    /**
     * For a name search with global search on, a non-empty name shows the list, turns off the
     * map's bounds watch and returns early, while an empty or absent name shows the map. A zone
     * search moves the map to the zone's corners. Every other path ends by setting the bounds
     * watch to enableGlobalSpotSearch, so a name search with global search off only turns the
     * watch off.
     */
    protected final void handleSearchSpotsEvent(OnSearchSpotsEvent event) {
        if (enableGlobalSpotSearch && event instanceof OnSearchSpotsEvent.OnSearchSpotsByNameEvent) {
            // name is an optional value; orNull turns absent into null, so absent and empty names
            // are treated alike.
            if (!Strings.isNullOrEmpty(((OnSearchSpotsEvent.OnSearchSpotsByNameEvent) event).name.orNull())) {
                showListView();
                mapFragment.enableMapBoundsWatch = false;
                return;
            } else {
                showMapView();
            }

        } else if (event instanceof OnSearchSpotsEvent.OnSearchSpotsByZoneEvent) {
            final Zone zone = ((OnSearchSpotsEvent.OnSearchSpotsByZoneEvent) event).zone;
            mapFragment.setBoundingBox(zone.getSouthWest(), zone.getNorthEast());
        }

        mapFragment.enableMapBoundsWatch = enableGlobalSpotSearch;
    }

}
