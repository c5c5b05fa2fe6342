/*
 * Shows a list of spot overviews through SpotCollectionAdapter and posts an OnSpotPickedEvent to
 * the activity when one is picked. While resumed, it listens for spot collection loading events
 * and, depending on their status, fills the list, shows the empty state or shows a loading
 * indicator.
 */
package com.torbera.fragment.atlas;

import android.os.Bundle;
import android.os.Parcelable;

import com.squareup.otto.Subscribe;
import com.torbera.adapter.CollectionAdapter;
import com.torbera.adapter.SpotCollectionAdapter;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.api.service.spot.SpotService;
import com.torbera.event.loading.OnSpotCollectionLoadingEvent;
import com.torbera.event.selection.OnSpotPickedEvent;
import com.torbera.fragment.CollectionFragment;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

public class SpotCollectionFragment extends CollectionFragment {

    @Inject
    SpotService spotService;
    @Inject
    SpotCollectionAdapter spotCollectionAdapter;

    @Override
    public final void onItemPicked(final Parcelable item) {
        // Assumes every picked item is a SpotOverview; any other Parcelable throws
        // ClassCastException.
        final SpotOverview spot = (SpotOverview) item;
        postActivityEvent(new OnSpotPickedEvent(spot));
    }

    @Override
    public final CollectionAdapter<?, ?> getAdapter() {
        return spotCollectionAdapter;
    }

    /**
     * Sets no arguments; it only creates an empty instance.
     */
    public static SpotCollectionFragment newInstance() {
        return new SpotCollectionFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_spot_collection;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscriber is registered only between onResume and onPause, so loading events posted
        // while the fragment is paused are not delivered to it.
        registerAll(loadingSubscriber);
    }

    @Override
    public void onPause() {
        unregisterAll(loadingSubscriber);
        super.onPause();
    }

    @Override
    public final void initViews(final Bundle state) {
        // The counter heading is added before the base class initialises its views.
        addCounterHeading(R.plurals.spot_collection_heading);
        super.initViews(state);
    }

    private Object loadingSubscriber = new Object() {
        @Subscribe
        public final void onLoadingEvent(final OnSpotCollectionLoadingEvent
                                                 event) {
            // Any status other than these three is ignored.
            switch (event.getStatus()) {
                case DATA_READY:
                    setCollection(event.getData());
                    break;
                case ERROR:
                    showEmptyState();
                    break;
                case IN_PROGRESS:
                    showLoading();
                    break;
            }
        }
    };
}
