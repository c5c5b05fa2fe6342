/*
 * Retained loader that fetches the country list once from CountryService, sorts it by normalized
 * name and keeps the result as a loading event. Every state change goes through setLoadingEvent,
 * which stores the event in loadingEvent and posts it. The @Produce producer is registered only
 * between onStart and onStop, and returns that same stored event so late registrants see the
 * current state. Because the fragment is retained, loadingEvent outlives configuration changes,
 * and onActivityCreated can reuse a list already loaded instead of requesting it again.
 */
package com.torbera.fragment.atlas;

import android.app.Activity;
import android.os.Bundle;

import com.google.common.base.Optional;
import com.squareup.otto.Produce;
import com.torbera.api.model.country.CountryOverview;
import com.torbera.api.model.country.CountryOverviewList;
import com.torbera.api.service.country.CountryService;
import com.torbera.api.service.country.ListCountriesResponse;
import com.torbera.event.loading.OnCountryCollectionLoadingEvent;
import com.torbera.event.loading.OnDataLoadingEvent.Status;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.UserReportingHelper;

import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class CountryCollectionLoaderFragment extends WannaFragment {
    public static CountryCollectionLoaderFragment newInstance() {
        return new CountryCollectionLoaderFragment();
    }

    @Inject
    CountryService countryService;

    /**
     * Retrofit callback for listCountries. Both paths return without touching the stored event
     * when the fragment is detached or has no activity, so an answer arriving after the screen is
     * gone is dropped.
     */
    Callback<ListCountriesResponse> callback = new Callback<ListCountriesResponse>() {
        @Override
        public void success(ListCountriesResponse response, Response rawResponse) {
            if (isDetached()) {
                return;
            }
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            // A true result from handleResponse counts as an error here. Otherwise the data is
            // used, and a response without data still ends as DATA_READY with an absent list.
            if (!UserReportingHelper.handleResponse(activity, response)) {
                if (response.getData().isPresent()) {
                    CountryOverviewList list = response.getData().get();
                    Collections.sort(list.getItems(), new Comparator<CountryOverview>() {
                        @Override
                        public int compare(CountryOverview s1, CountryOverview s2) {
                            // A null entry or a null normalized name compares as equal to
                            // anything, so sorting does not throw on incomplete items.
                            return s1 == null || s2 == null || s1.getNormalizedName() == null || s2.getNormalizedName() == null ? 0 : s1.getNormalizedName().compareTo(s2.getNormalizedName());
                        }
                    });

                    setLoadingEvent(new OnCountryCollectionLoadingEvent(Status.DATA_READY, Optional.of(list)));
                } else {
                    setLoadingEvent(new OnCountryCollectionLoadingEvent(Status.DATA_READY, Optional.absent()));
                }
            } else {
                setLoadingEvent(new OnCountryCollectionLoadingEvent(Status.ERROR));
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
            setLoadingEvent(new OnCountryCollectionLoadingEvent(Status.ERROR));
        }
    };

    OnCountryCollectionLoadingEvent loadingEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        OnCountryCollectionLoadingEvent event = getLoadingEvent();
        // Only a ready, non-empty list is reused and re-posted. UNKNOWN, IN_PROGRESS, ERROR, an
        // absent list or an empty list all trigger a new request. For example, after a rotation
        // the retained fragment still holds a DATA_READY event with its sorted list, so no network
        // call is made.
        if (event.getStatus() == Status.DATA_READY && event.getData().isPresent() && !event.getData().get().isEmpty()) {
            Timber.i("Looks like the country list is already in memory, skip reloading it");
            setLoadingEvent(event);
        } else {
            setLoadingEvent(new OnCountryCollectionLoadingEvent(Status.IN_PROGRESS));
            countryService.listCountries(callback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // register producers
        registerActivity(producer);
    }

    @Override
    public void onStop() {
        unregisterActivity(producer);
        super.onStop();
    }

    private Object producer = new Object() {
        @Produce
        public OnCountryCollectionLoadingEvent initialLoadingEvent() {
            return getLoadingEvent();
        }
    };

    public final OnCountryCollectionLoadingEvent getLoadingEvent() {
        // Lazily creates an UNKNOWN event, so callers and the producer never receive null.
        if (loadingEvent == null) {
            loadingEvent = new OnCountryCollectionLoadingEvent(Status.UNKNOWN);
        }
        return loadingEvent;
    }

    final void setLoadingEvent(OnCountryCollectionLoadingEvent loadingEvent) {
        this.loadingEvent = loadingEvent;
        postActivityEvent(loadingEvent);
    }
}
