/*
 * Shows the user's logs as a list through the injected adapter, with a counting heading above it.
 * While the fragment is resumed, its subscriber turns each log collection loading event into a
 * view state: data ready fills the list, in progress shows loading, and error shows the empty
 * state. A picked item goes to the activity as an OnLogPickedEvent.
 */
package com.torbera.fragment.logbook;

import android.os.Bundle;
import android.os.Parcelable;

import com.squareup.otto.Subscribe;
import com.torbera.adapter.CollectionAdapter;
import com.torbera.adapter.LogCollectionAdapter;
import com.torbera.api.model.log.Log;
import com.torbera.event.loading.OnLogCollectionLoadingEvent;
import com.torbera.event.selection.OnLogPickedEvent;
import com.torbera.fragment.CollectionFragment;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

public class LogCollectionFragment extends CollectionFragment {
    @Override
    public final CollectionAdapter getAdapter() {
        return adapter;
    }
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_log_collection;
    }
    @Override
    public final void onItemPicked(final Parcelable parcelableLog) {
        // The cast assumes the adapter only holds Log items; any other Parcelable would throw
        // ClassCastException here.
        Log log = (Log) parcelableLog;
        postActivityEvent(new OnLogPickedEvent(log));
    }

    /**
     * Returns a fresh instance.
     */
    public static LogCollectionFragment newInstance() {
        return new LogCollectionFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering after super.onResume and unregistering before super.onPause limits loading
        // events to the resumed period.
        registerAll(loadingSubscriber);
    }
    @Override
    public void onPause() {
        unregisterAll(loadingSubscriber);
        super.onPause();
    }
    @Override
    public final void initViews(final Bundle savedInstanceState) {
        addCounterHeading(R.plurals.log_collection_heading);
        super.initViews(savedInstanceState);
    }
    private Object loadingSubscriber = new Object() {

        @Subscribe
        public void onLoadingEvent(final OnLogCollectionLoadingEvent event) {
            // The switch has no default, so UNKNOWN and any other status leave the list as it is.
            switch (event.getStatus()) {
                case DATA_READY:
                    setCollection(event.getData());
                    break;
                case IN_PROGRESS:
                    showLoading();
                    break;
                case ERROR:
                    showEmptyState();
                    break;
            }
        }
    };

    @Inject LogCollectionAdapter adapter;
}
