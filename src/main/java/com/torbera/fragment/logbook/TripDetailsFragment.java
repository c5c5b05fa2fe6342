/*
 * Shows one trip: its title, date range and description from the TripOverview passed as an
 * argument, a parallax header holding a mini map of the visited spots, and an embedded list of the
 * trip's logs. onCreateView binds the views and reads the trip extra. onResume fills the views,
 * adds each child fragment only if it is not already there, and subscribes to trip updates until
 * onPause. Each update replaces the trip and refills the text views.
 */
package com.torbera.fragment.logbook;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;
import com.torbera.api.model.log.TripOverview;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.event.edition.OnTripUpdatedEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.fragment.atlas.MiniMapFragment;
import com.torbera.util.JodaUtils;
import com.torbera.wannasurf.R;
import com.torbera.widget.SimpleHeading;

import java.util.Collection;

import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

import uk.co.chrisjenx.paralloid.views.ParallaxScrollView;

public class TripDetailsFragment extends WannaFragment {

    /**
     * These tags let onResume find child fragments that already exist in the child fragment
     * manager, so they are not added a second time.
     */
    public static final String MINI_MAP_TAG = TripDetailsFragment.class.getName() + ".MiniMapFragment";
    public static final String LOGS_TAG = TripDetailsFragment.class.getName() + ".LogsFragment";

    @InjectExtra("Trip") TripOverview trip;
    @InjectView(R.id.trip_title) SimpleHeading titleView;
    @InjectView(R.id.trip_period) TextView periodView;
    @InjectView(R.id.trip_description) TextView descriptionView;
    @InjectView(R.id.parallax_header) FrameLayout parallaxHeader;
    @InjectView(R.id.parallax_scrollview) ParallaxScrollView scrollView;
    MiniMapFragment miniMapFragment;
    EmbeddedLogCollectionFragment logsFragment;

    /**
     * Prints the day without padding, the month's short text and a four-digit year, for example "3
     * Mar 2014" in an English locale.
     */
    DateTimeFormatter dateFormatter = new DateTimeFormatterBuilder()
            .appendDayOfMonth(1)
            .appendLiteral(' ')
            .appendShortText(DateTimeFieldType.monthOfYear())
            .appendLiteral(' ')
            .appendYear(4, 4)
            .toFormatter();

    public static TripDetailsFragment newInstance(TripOverview trip) {
        TripDetailsFragment fragment = new TripDetailsFragment();
        Bundle args = new Bundle(1);
        args.putParcelable("Trip", trip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trip_details, container, false);
        ButterKnife.inject(this, v);
        // Extras are injected after the views are bound, and both happen before the scroll view is
        // used below.
        Dart.inject(this, getArguments());
        // Ties the header's movement to the scroll view with a factor of 0.5.
        scrollView.parallaxViewBy(parallaxHeader, 0.5f);
        return v;
    }

    @Override public void onResume() {
        super.onResume();
        populateViews();

        miniMapFragment = (MiniMapFragment) getChildFragmentManager().findFragmentByTag(MINI_MAP_TAG);
        // The visited spots are only used when the map is first created; an existing map keeps the
        // spots it was created with.
        Collection<SpotOverview> markers = trip.getVisitedSpots();
        if (miniMapFragment == null) {
            miniMapFragment = MiniMapFragment.newInstanceWithSpots(markers);
            FragmentTransaction trx = getChildFragmentManager().beginTransaction();
            trx.add(R.id.parallax_header, miniMapFragment, MINI_MAP_TAG);
            trx.commit();
        }

        logsFragment = (EmbeddedLogCollectionFragment) getChildFragmentManager().findFragmentByTag(LOGS_TAG);
        if (logsFragment == null) {
            // The logs are passed in only on creation, so later trip updates do not change this
            // child list.
            logsFragment = EmbeddedLogCollectionFragment.newInstance(trip.getLogs());
            FragmentTransaction trx = getChildFragmentManager().beginTransaction();
            trx.add(R.id.logs_container, logsFragment, LOGS_TAG);
            trx.commit();
        }

        registerAll(busSubscriber);
    }

    @Override public void onPause() {
        unregisterAll(busSubscriber);
        super.onPause();
    }

    protected final void populateViews() {
        try {
            // Both dates must pass JodaUtils.isValidDate; otherwise the period line is hidden.
            // Example: "3 Mar 2014 - 17 Mar 2014".
            if (JodaUtils.isValidDate(trip.getStartDate()) && JodaUtils.isValidDate(trip.getEndDate())) {
                String startDate = dateFormatter.print(trip.getStartDate());
                String endDate = dateFormatter.print(trip.getEndDate());
                periodView.setText(startDate + " - " + endDate);
                periodView.setVisibility(View.VISIBLE);
            } else periodView.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            // Silence î_ô
        }

        // A null or empty description hides its view instead of showing a blank line.
        if (!Strings.isNullOrEmpty(trip.getDescription())) {
            descriptionView.setText(trip.getDescription());
            descriptionView.setVisibility(View.VISIBLE);
        } else descriptionView.setVisibility(View.GONE);

        if (!Strings.isNullOrEmpty(trip.getTitle())) {
            titleView.setTitle(trip.getTitle());
            titleView.setVisibility(View.VISIBLE);
        } else titleView.setVisibility(View.GONE);
    }

    private Object busSubscriber = new Object() {

        @Subscribe public void onTripUpdated(OnTripUpdatedEvent event) {
            // The event's trip replaces the shown one as is. Only the text views are refilled; the
            // map and log children keep what they were created with.
            trip = event.trip;
            populateViews();
        }
    };
}
