package com.torbera.fragment.atlas;

import android.os.Bundle;

import com.squareup.otto.Produce;
import com.torbera.api.service.spot.GetSpotDetailsResponse;
import com.torbera.api.service.spot.SpotService;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotDetailsLoadingEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.UserReportingHelper;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * This fragment is responsible of loading a spot details based on the given spot id
 */
public class SpotDetailsLoaderFragment extends WannaFragment {

    /**
     * Filled by the Dagger adapter's injectMembers, so it is null until injection has run and must
     * be set before onStart calls loadSpotDetails.
     */
    @Inject
    SpotService spotService;

    /* Internal attributes */
    long spotId;
    /**
     * Last event published for spotId; a retained instance keeps it across configuration changes,
     * so a recreated activity can reuse the data.
     */
    OnSpotDetailsLoadingEvent loadingEvent;

    /**
     * The id travels in the arguments bundle under "SpotId" so that onStart can read it back after
     * the fragment is recreated.
     */
    public static SpotDetailsLoaderFragment newInstance(long spotId) {

        SpotDetailsLoaderFragment frag = new SpotDetailsLoaderFragment();

        Bundle args = new Bundle(1);
        args.putLong("SpotId", spotId);
        frag.setArguments(args);

        return frag;
    }

    public SpotDetailsLoaderFragment() {
        // No op
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Retain this fragment across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered before loading so the producer can hand the current event to subscribers;
        // onStop unregisters it, keeping the pair balanced.
        registerActivity(loadingEventProducer);

        // A missing "SpotId" argument yields 0, which is then loaded like any other id.
        long spotId = getArguments().getLong("SpotId", 0);
        loadSpotDetails(spotId);
    }

    @Override
    public void onStop() {
        unregisterActivity(loadingEventProducer);
        super.onStop();
    }

    /**
     * A different id drops the cached event, so data for one spot is never republished for
     * another; the same id reuses it.
     */
    public final void loadSpotDetails(long spotId) {

        if (this.spotId != spotId) {
            this.spotId = spotId;
            this.loadingEvent = null;
        }

        // Check if the spot details view needs to fetch data from the API or not
        OnSpotDetailsLoadingEvent loadingEvent = getLoadingEvent();
        // Only a DATA_READY event that also carries present data counts; IN_PROGRESS, ERROR or
        // UNKNOWN all trigger a new request.
        final boolean hasData = loadingEvent.getStatus() == OnDataLoadingEvent.Status.DATA_READY && loadingEvent.getData().isPresent();

        if (!hasData) {
            // IN_PROGRESS is published before the request starts, so listeners can show loading
            // before the callback replaces it.
            publishLoadingEvent(new OnSpotDetailsLoadingEvent(OnDataLoadingEvent.Status.IN_PROGRESS));
            spotService.getSpotDetails(this.spotId, spotCallback);
        } else {
            // Hey, looks like we already have our data in memory, why should we refetch it?
            Timber.i("Looks like the spot details are already in memory, skip reloading it");
            publishLoadingEvent(loadingEvent);
        }
    }

    /**
     * Created with the instance, so results are reported to this fragment even after the activity
     * has been recreated.
     */
    Callback<GetSpotDetailsResponse> spotCallback = new SpotDetailsCallback(this);

    /* Event registration and handling */

    /**
     * Returns the current loading event or a new one instantiated with an unknown status if no event is available
     *
     * @return The current loading event for this fragment
     */
    public final OnSpotDetailsLoadingEvent getLoadingEvent() {
        // Never returns null; before any publish, callers see an UNKNOWN status.
        if (loadingEvent == null) {
            loadingEvent = new OnSpotDetailsLoadingEvent(OnDataLoadingEvent.Status.UNKNOWN);
        }

        return loadingEvent;
    }

    /**
     * Registers and dispatch the given loading spot details loading event to all the subscribed listeners.
     *
     * @param event The event to publish
     */
    void publishLoadingEvent(OnSpotDetailsLoadingEvent event) {
        // Stored before posting so that the producer and later loadSpotDetails calls see the same
        // event that listeners just got.
        loadingEvent = event;
        postActivityEvent(event);
    }

    private Object loadingEventProducer = new LoadingEventProducer(this);

    static class SpotDetailsCallback implements Callback<GetSpotDetailsResponse>  {
        final SpotDetailsLoaderFragment fragment;

        SpotDetailsCallback(SpotDetailsLoaderFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void success(GetSpotDetailsResponse getSpotDetailsResponse, Response response) {
            // Results that arrive after the fragment has lost its activity are dropped, so the cached
            // event may keep its IN_PROGRESS status.
            if (!fragment.isDetached() && fragment.getActivity() != null) {
                // Delegate the request error by the API or client to helper
                if (!UserReportingHelper.handleResponse(fragment.getActivity(), getSpotDetailsResponse)) {
                    // DATA_READY is published only when the helper reports that it handled no error.
                    fragment.publishLoadingEvent(new OnSpotDetailsLoadingEvent(OnDataLoadingEvent.Status.DATA_READY, getSpotDetailsResponse.getData()));
                } else {
                    fragment.publishLoadingEvent(new OnSpotDetailsLoadingEvent(OnDataLoadingEvent.Status.ERROR));
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {
            if (!fragment.isDetached() && fragment.getActivity() != null) {
                UserReportingHelper.showError(fragment.getActivity(), error);
                // The error is shown to the user first, then an ERROR event is published so a later
                // load will fetch again.
                fragment.publishLoadingEvent(new OnSpotDetailsLoadingEvent(OnDataLoadingEvent.Status.ERROR));
            }
        }
    }

    static class LoadingEventProducer {
        final SpotDetailsLoaderFragment fragment;

        LoadingEventProducer(SpotDetailsLoaderFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Otto calls this when a subscriber registers, so a late listener immediately gets the current
         * event, UNKNOWN if none exists.
         */
        @Produce
        public OnSpotDetailsLoadingEvent initialLoadingEvent() {
            return fragment.getLoadingEvent();
        }
    }
}
