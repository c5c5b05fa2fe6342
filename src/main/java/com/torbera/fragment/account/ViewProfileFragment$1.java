package com.torbera.fragment.account;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;

import com.squareup.otto.Subscribe;
import com.torbera.activity.MyLogsActivity;
import com.torbera.activity.MySpotsActivity;
import com.torbera.activity.MyTripsActivity;
import com.torbera.api.model.account.User;
import com.torbera.api.model.spot.SpotOverviewList;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnUserLoadingEvent;
import com.torbera.event.ui.OnShowAllItemsFromEmbeddedFragmentEvent;
import com.torbera.event.ui.OnUpdateLoadingIndicatorEvent;
import com.torbera.fragment.atlas.EmbeddedMiniMapFragment;
import com.torbera.fragment.logbook.EmbeddedLogCollectionFragment;
import com.torbera.fragment.logbook.EmbeddedTripCollectionFragment;
import com.torbera.wannasurf.R;

import java.util.List;

/**
 * Bus subscriber registered only between onResume and onPause. It routes "show all" clicks and
 * user load results.
 */
class ViewProfileFragment$1 {
    final ViewProfileFragment fragment;

    @Subscribe
	@SuppressWarnings("unused")
	public void onShowAllButtonClicked(OnShowAllItemsFromEmbeddedFragmentEvent event) {
		// The child fragment type decides which list screen opens. Other types are ignored.
		if (event.fragment instanceof EmbeddedMiniMapFragment) {
			Activity activity = fragment.getActivity();
			fragment.startActivity(MySpotsActivity.createIntent(activity));
		} else if (event.fragment instanceof EmbeddedLogCollectionFragment) {
			Activity activity = fragment.getActivity();
			fragment.startActivity(MyLogsActivity.newIntent(activity));
		} else if (event.fragment instanceof EmbeddedTripCollectionFragment) {
			Activity activity = fragment.getActivity();
			fragment.startActivity(MyTripsActivity.createIntent(activity));
		}
	}

	@Subscribe
	@SuppressWarnings("unused")
	public void onUserLoadingEvent(OnUserLoadingEvent event) {
		// Only a ready and successful load updates the screen. Any other status or failure shows
		// the loading indicator.
		if (event.getStatus() == OnDataLoadingEvent.Status.DATA_READY && event.getData().isPresent()) {
			fragment.postActivityEvent(new OnUpdateLoadingIndicatorEvent(false));

			fragment.user = (User) event.getData().get();
			fragment.updateViews();

			// Looks the child up by tag first, so reloads and recreated fragments update the
			// existing child instead of adding another.
			fragment.miniMapFragment = (EmbeddedMiniMapFragment) fragment.getChildFragmentManager().findFragmentByTag(ViewProfileFragment.miniMapFragmentTag);
			SpotOverviewList favourites = fragment.user.getFavourites();
			List spots = null;
			// A user without favourites passes a null spot list to the map.
			if (favourites != null) spots = favourites.getItems();

			if (fragment.miniMapFragment == null) {
				fragment.miniMapFragment = EmbeddedMiniMapFragment.newInstance(spots);

				FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
				ft.add(R.id.mini_map_container, fragment.miniMapFragment, ViewProfileFragment.miniMapFragmentTag);
				ft.commit();
			} else {
				fragment.miniMapFragment.setSpots(favourites != null ? favourites.getItems() : null);
			}

			fragment.logsFragment = (EmbeddedLogCollectionFragment) fragment.getChildFragmentManager().findFragmentByTag(ViewProfileFragment.logsFragmentTag);
			if (fragment.logsFragment == null) {
				// Embeds the log book and passes 3.
				fragment.logsFragment = EmbeddedLogCollectionFragment.newInstance(fragment.user.getLogBook(), 3);

				FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
				ft.add(R.id.logs_container, fragment.logsFragment, ViewProfileFragment.logsFragmentTag);
				ft.commit();
			} else {
				fragment.logsFragment.setLogList(fragment.user.getLogBook());
			}

			fragment.tripsFragment = (EmbeddedTripCollectionFragment) fragment.getChildFragmentManager().findFragmentByTag(ViewProfileFragment.tripsFragmentTag);
			if (fragment.tripsFragment == null) {
				fragment.tripsFragment = EmbeddedTripCollectionFragment.newInstance(fragment.user.getTrips());

				FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
				ft.add(R.id.trips_container, fragment.tripsFragment, ViewProfileFragment.tripsFragmentTag);
				ft.commit();
			} else {
				fragment.tripsFragment.setTripList(fragment.user.getTrips());
			}
		} else {
			// Covers both loading in progress and a failed load.
			fragment.postActivityEvent(new OnUpdateLoadingIndicatorEvent(true));
		}
	}

    ViewProfileFragment$1(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }
}
