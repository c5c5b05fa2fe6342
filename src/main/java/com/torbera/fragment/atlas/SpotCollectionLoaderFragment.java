package com.torbera.fragment.atlas;

import android.os.Bundle;

import com.f2prateek.dart.Dart;
import com.torbera.api.CredentialsManager;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.spot.SpotService;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotCollectionLoadingEvent;
import com.torbera.fragment.WannaFragment;

import javax.inject.Inject;

/**
 * Headless loader that runs spot searches and republishes their loading state on the bus. The
 * instance is retained, so results survive activity recreation.
 */
public class SpotCollectionLoaderFragment
        extends WannaFragment {

    boolean enableGlobalSpotSearch = true;

    @Inject SpotService spotService;
    @Inject AccountService accountService;
    @Inject CredentialsManager credentialsManager;

    public static SpotCollectionLoaderFragment newInstance(boolean enableGlobalSpotSearch) {
        SpotCollectionLoaderFragment fragment = new SpotCollectionLoaderFragment();

        Bundle args = new Bundle(1);

        args.putBoolean("EnableGlobalSpotSearch", enableGlobalSpotSearch);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps lastEvent and searchEvent across recreation, so the
        // producer can replay them to the new activity.
        setRetainInstance(true);

        // Reads EnableGlobalSpotSearch from the arguments. A missing key throws
        // IllegalStateException, so instances must come from newInstance.
        Dart.inject(this, getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        registerActivity(producer);
    }

    @Override
    public void onStop() {
        unregisterActivity(producer);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerAll(searchSubscriber);
    }

    @Override
    public void onPause() {
        unregisterAll(searchSubscriber);
        super.onPause();
    }

    OnSpotCollectionLoadingEvent lastEvent;
    OnSpotCollectionLoadingEvent searchEvent = null;

    private Object searchSubscriber = new SpotCollectionLoaderFragment$1(this);

    private Object producer = new SpotCollectionLoaderFragment$2(this);

    /**
     * Identity comparison. The locally filtered result must not overwrite lastEvent, or the next
     * filter would run on already-filtered spots.
     */
    final void handleLoadingEvent(OnSpotCollectionLoadingEvent loadingEvent) {
        if (loadingEvent == searchEvent) {
            // Search event already handled, just post it to subscribers:
            postActivityEvent(loadingEvent);
        }
        else {
            lastEvent = loadingEvent;

            if (lastEvent.getStatus() == OnDataLoadingEvent.Status.DATA_READY) {
                // A fresh full result ends any local filter, so the producer stops replaying the
                // stale filtered list.
                searchEvent = null;
            }
            postActivityEvent(loadingEvent);
        }
    }

}
