/*
 * Retained loader that fetches one country's details from CountryService and publishes progress as
 * OnCountryDetailsLoadingEvent. The country id travels in the fragment arguments and is applied in
 * onActivityCreated. The request itself starts from onResume, or from setCountryId when the
 * fragment is already resumed. Every state goes through setLoadingEvent, which stores and posts
 * the event, and between onStart and onStop the producer hands the stored event to registrants.
 * The subscriber writes the zone the user picks onto the stored event, which is how the details
 * view learns which zone to browse.
 */
package com.torbera.fragment.atlas;

import android.app.Activity;
import android.os.Bundle;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.torbera.api.service.country.CountryService;
import com.torbera.api.service.country.GetCountryDetailsResponse;
import com.torbera.event.loading.OnCountryDetailsLoadingEvent;
import com.torbera.event.loading.OnDataLoadingEvent.Status;
import com.torbera.event.selection.OnZonePickedEvent;
import com.torbera.event.ui.OnBrowseSubZonesOfZoneEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.UserReportingHelper;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class CountryDetailsLoaderFragment extends WannaFragment {
    public static CountryDetailsLoaderFragment newInstance(long countryId) {
        CountryDetailsLoaderFragment fragment = new CountryDetailsLoaderFragment();
        // The bundle is sized for the single CountryId entry, which onActivityCreated reads back.
        Bundle args = new Bundle(1);
        args.putLong("CountryId", countryId);
        fragment.setArguments(args);
        return fragment;
    }

    long countryId;

    @Inject
    CountryService countryService;

    Callback<GetCountryDetailsResponse> callback = new Callback<GetCountryDetailsResponse>() {
        @Override
        public void success(GetCountryDetailsResponse response, Response rawResponse) {
            if (isDetached()) {
                return;
            }
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            // A true result from handleResponse means an error. Otherwise whatever data the
            // response holds, present or absent, is published as DATA_READY.
            if (!UserReportingHelper.handleResponse(activity, response)) {
                setLoadingEvent(new OnCountryDetailsLoadingEvent(Status.DATA_READY, response.getData()));
            } else {
                setLoadingEvent(new OnCountryDetailsLoadingEvent(Status.ERROR));
            }
        }

        @Override
        public void failure(RetrofitError error) {
            if (isDetached()) {
                return;
            }
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            UserReportingHelper.showError(activity, error);
            setLoadingEvent(new OnCountryDetailsLoadingEvent(Status.ERROR));
        }
    };

    OnCountryDetailsLoadingEvent loadingEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing argument yields 0, which onResume treats as no country to load.
        setCountryId(getArguments().getLong("CountryId", 0));
    }

    @Override
    public void onStart() {
        super.onStart();

        // register activity events := producers and subscribers
        registerAll(subscriber);
        registerActivity(producer);
    }

    @Override
    public void onStop() {
        // unregister events := producers and subscribers
        unregisterAll(subscriber);
        unregisterActivity(producer);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only for a positive id and only when no event holds data yet. Example:
        // newInstance(42) leads onActivityCreated to set the id with loadingEvent null, so
        // onResume requests the details. After a rotation the retained fragment still holds
        // DATA_READY data, so no request is made.
        if (countryId > 0 && (loadingEvent == null || !loadingEvent.getData().isPresent())) {
            loadDetails();
        }
    }

    private void loadDetails() {
        OnCountryDetailsLoadingEvent event = getLoadingEvent();
        // Cached data is reused by re-posting it. Any other status, including an error or a ready
        // event without data, posts IN_PROGRESS and then starts a fresh request.
        if (event.getStatus() == Status.DATA_READY && event.getData().isPresent()) {
            Timber.i("Looks like the country details are already in memory, skip reloading it");
            setLoadingEvent(event);
        } else {
            setLoadingEvent(new OnCountryDetailsLoadingEvent(Status.IN_PROGRESS));
            countryService.getCountryDetails(countryId, callback);
        }
    }

    public final void setCountryId(long countryId) {
        // Changing the id drops the cached event so data for the old country is never reused;
        // setting the same id keeps it.
        if (this.countryId != countryId) {
            this.countryId = countryId;
            loadingEvent = null;
        }
        // Before resume this does nothing more, and onResume does the loading.
        if (isResumed()) {
            loadDetails();
        }
    }

    private Object producer = new Object() {
        @Produce
        public OnCountryDetailsLoadingEvent initialLoadingEvent() {
            return getLoadingEvent();
        }
    };

    private Object subscriber = new Object() {
        @Subscribe
        public void onBrowseSpotsOfZoneEvent(OnZonePickedEvent event) {
            // The zone is written onto whichever event instance is held now. An event stored later
            // by setLoadingEvent carries it only if the zone is set again.
            getLoadingEvent().zone = event.zone;
        }

        @Subscribe
        public void onBrowseSubZonesOfZoneEvent(OnBrowseSubZonesOfZoneEvent event) {
            getLoadingEvent().zone = event.zone;
        }
    };

    public final OnCountryDetailsLoadingEvent getLoadingEvent() {
        if (loadingEvent == null) {
            loadingEvent = new OnCountryDetailsLoadingEvent(Status.UNKNOWN);
        }
        return loadingEvent;
    }

    private void setLoadingEvent(OnCountryDetailsLoadingEvent loadingEvent) {
        this.loadingEvent = loadingEvent;
        postActivityEvent(loadingEvent);
    }

}
