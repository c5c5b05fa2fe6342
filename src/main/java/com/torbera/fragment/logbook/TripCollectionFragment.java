/*
 * Shows the user's trip list. It extends CollectionFragment and supplies the injected adapter, the
 * layout and a plural counter heading. A picked item is turned into an OnTripPickedEvent and
 * posted to the activity. While resumed, it listens for OnTripCollectionLoadingEvent and maps each
 * status to the loading view, the received collection or the empty state.
 */
package com.torbera.fragment.logbook;

import android.os.Bundle;
import android.os.Parcelable;

import com.squareup.otto.Subscribe;
import com.torbera.adapter.CollectionAdapter;
import com.torbera.adapter.TripCollectionAdapter;
import com.torbera.api.model.log.TripOverview;
import com.torbera.event.loading.OnTripCollectionLoadingEvent;
import com.torbera.event.selection.OnTripPickedEvent;
import com.torbera.fragment.CollectionFragment;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

public class TripCollectionFragment extends CollectionFragment {

    @Inject TripCollectionAdapter adapter;

    @Override public final void onItemPicked(Parcelable item) {
        // The cast assumes every item the adapter offers is a TripOverview; any other Parcelable
        // throws ClassCastException here.
        TripOverview trip = (TripOverview) item;
        postActivityEvent(new OnTripPickedEvent(trip));
    }

    public static TripCollectionFragment newInstance() {
        return new TripCollectionFragment();
    }

    @Override public final CollectionAdapter getAdapter() {
        return adapter;
    }

    @Override public final int getLayoutId() {
        return R.layout.fragment_trip_collection;
    }

    @Override public void onResume() {
        super.onResume();
        // The subscriber is registered in onResume and removed in onPause, so status changes only
        // reach this fragment while its views are shown.
        registerAll(loadingSubscriber);
    }

    @Override public void onPause() {
        unregisterAll(loadingSubscriber);
        super.onPause();
    }

    @Override public final void initViews(Bundle savedInstanceState) {
        // The heading is added before the base class sets up its views in super.initViews.
        addCounterHeading(R.plurals.trip_collection_heading);
        super.initViews(savedInstanceState);
    }

    private Object loadingSubscriber = new Object() {

        @Subscribe public void onLoadingEvent(OnTripCollectionLoadingEvent event) {
            // Any status other than these three, such as UNKNOWN, falls through and leaves the
            // view as it is.
            switch (event.getStatus()) {
                case IN_PROGRESS:
                    showLoading();
                    break;
                case DATA_READY:
                    setCollection(event.getData());
                    break;
                case ERROR:
                    showEmptyState();
                    break;
            }
        }
    };
}
