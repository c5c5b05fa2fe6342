/*
 * Headless fragment that fetches the user's trips through AccountService and keeps the latest
 * OnTripCollectionLoadingEvent as its state. Each status change is stored and posted to the
 * activity. While started, an Otto producer hands the stored event to new subscribers, so a list
 * that appears later gets the current status at once. Trip add, update and delete events force a
 * reload, and the retained instance keeps the cached event across activity recreation.
 */
package com.torbera.fragment.logbook;

import android.os.Bundle;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.GetUserTripsResponse;
import com.torbera.event.edition.OnTripAddedEvent;
import com.torbera.event.edition.OnTripDeletedEvent;
import com.torbera.event.edition.OnTripUpdatedEvent;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnTripCollectionLoadingEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.UserReportingHelper;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class TripCollectionLoaderFragment extends WannaFragment {
    @Inject AccountService accountService;

    /**
     * Null means no load has been tracked yet; getLoadingEvent turns null into UNKNOWN, and
     * callbacks reset it to null when the activity is gone.
     */
    OnTripCollectionLoadingEvent loadingEvent;

    public static TripCollectionLoaderFragment newInstance() {
        return new TripCollectionLoaderFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps loadingEvent and the callback alive across configuration
        // changes, so a rotation does not lose loaded data.
        setRetainInstance(true);
    }

    @Override public void onDetach() {
        unregisterAll(loaderSubscriber);
        super.onDetach();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The edit subscriber stays registered until onDetach, so adds, updates and deletes
        // trigger a reload even while stopped.
        registerAll(loaderSubscriber);
        loadTrips(false);
    }

    @Override public void onStart() {
        super.onStart();
        // The producer is only registered between onStart and onStop, so only a started activity
        // receives the stored event on subscription.
        registerActivity(loadingProducer);
    }

    @Override public void onStop() {
        unregisterActivity(loadingProducer);
        super.onStop();
    }

    /**
     * Does nothing while a request is IN_PROGRESS, so overlapping triggers cause no second
     * request. Without forceReload, a DATA_READY event holding a non-empty list is reposted
     * instead of fetched again. Example: with 5 trips cached, loadTrips(false) reposts them; with
     * 0 trips or absent data, it sets IN_PROGRESS and calls getUserTrips.
     */
    public final void loadTrips(boolean forceReload) {
        OnTripCollectionLoadingEvent currentLoadingEvent = getLoadingEvent();
        if (currentLoadingEvent.getStatus() != OnDataLoadingEvent.Status.IN_PROGRESS) {
            if (!forceReload && currentLoadingEvent.getStatus() == OnDataLoadingEvent.Status.DATA_READY
                    && currentLoadingEvent.getData().isPresent() && !currentLoadingEvent.getData().get().isEmpty()) {
                Timber.i("Looks like the trip list is already in memory, skip reloading it");
                // Reposting the same event lets subscribers of the current activity receive the
                // cached list.
                setLoadingEvent(currentLoadingEvent);
            } else {
                // IN_PROGRESS is stored before the request starts, which blocks further calls
                // until a callback replaces it.
                setLoadingEvent(new OnTripCollectionLoadingEvent(OnDataLoadingEvent.Status.IN_PROGRESS));
                accountService.getUserTrips(tripsCallback);
            }
        }
    }

    Callback<GetUserTripsResponse> tripsCallback = new Callback<GetUserTripsResponse>() {
        @Override public void success(GetUserTripsResponse response, Response retrofitResponse) {
            // Callbacks may arrive after the fragment has lost its activity; they are then ignored
            // and the status goes back to UNKNOWN, so the next activity loads again.
            if (!isDetached() && getActivity() != null) {
                // A true result from handleResponse is treated as an error, and no data is
                // published.
                if (!UserReportingHelper.handleResponse(getActivity(), response)) {
                    setLoadingEvent(new OnTripCollectionLoadingEvent(
                            OnDataLoadingEvent.Status.DATA_READY, response.getData()));
                } else setLoadingEvent(new OnTripCollectionLoadingEvent(
                        OnDataLoadingEvent.Status.ERROR));
            } else loadingEvent = null;
        }

        @Override public void failure(RetrofitError error) {
            if (!isDetached() && getActivity() != null) {
                UserReportingHelper.showError(getActivity(), error);
                setLoadingEvent(
                        new OnTripCollectionLoadingEvent(OnDataLoadingEvent.Status.ERROR));
            } else loadingEvent = null;
        }
    };

    private Object loadingProducer = new Object() {
        @Produce public OnTripCollectionLoadingEvent initialLoadingEvent() {
            return getLoadingEvent();
        }
    };

    private Object loaderSubscriber = new Object() {
        @Subscribe public void onTripDeleted(OnTripDeletedEvent event) {
            // Each edit event forces a reload, but loadTrips ignores it while a request is still
            // IN_PROGRESS.
            loadTrips(true);
        }

        @Subscribe public void onTripUpdated(OnTripUpdatedEvent event) {
            loadTrips(true);
        }

        @Subscribe public void onTripAdded(OnTripAddedEvent event) {
            loadTrips(true);
        }
    };

    public final OnTripCollectionLoadingEvent getLoadingEvent() {
        // A fresh UNKNOWN event is created lazily, so callers never receive null.
        if (loadingEvent == null) loadingEvent
                = new OnTripCollectionLoadingEvent(OnDataLoadingEvent.Status.UNKNOWN);
        return loadingEvent;
    }

    private void setLoadingEvent(OnTripCollectionLoadingEvent loadingEvent) {
        // The field is assigned before posting, so the producer and getLoadingEvent return the
        // same event that was just posted.
        postActivityEvent(this.loadingEvent = loadingEvent);
    }
}
