/*
 * Loads spot lists for the screen and broadcasts their progress as OnSpotCollectionLoadingEvent
 * objects on the event bus. SearchSubscriber turns each search request (by name, zone, bounds or
 * the user's own list) into an IN_PROGRESS event, then starts a service call whose
 * GenericSpotLoaderCallback finishes with DATA_READY or ERROR. Every event passes through
 * handleLoadingEvent, which keeps lastEvent (the most recent loaded result) separate from
 * searchEvent (a local name filter of that result). LoadingEventProducer hands the latest of these
 * to new subscribers. The instance is retained across configuration changes, so both fields
 * survive when the activity is recreated.
 */
package com.torbera.fragment.atlas;

import android.os.Bundle;

import com.f2prateek.dart.Dart;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.torbera.api.ApiUtils;
import com.torbera.api.CredentialsManager;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.model.country.CountryDetails;
import com.torbera.api.model.country.PhysicalZone;
import com.torbera.api.model.country.VirtualZone;
import com.torbera.api.model.country.Zone;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.api.model.spot.SpotOverviewList;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.spot.SpotService;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotCollectionLoadingEvent;
import com.torbera.event.search.OnSearchSpotsEvent.OnSearchSpotsByNameEvent;
import com.torbera.event.search.OnSearchSpotsEvent.OnSearchSpotsByZoneEvent;
import com.torbera.event.search.OnSearchSpotsEvent.OnSearchSpotsInBoundsEvent;
import com.torbera.event.search.OnSearchSpotsEvent.OnSearchUserSpotsEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.UserReportingHelper;

import java.util.Collection;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SpotCollectionLoaderFragment
        extends WannaFragment {

    /**
     * When true, a name search queries the server; when false, it filters the spots already held
     * in lastEvent. The default is replaced in onCreate by the required argument.
     */
    boolean enableGlobalSpotSearch = true;

    @Inject SpotService spotService;
    @Inject AccountService accountService;
    @Inject CredentialsManager credentialsManager;

    /**
     * Stores the flag under the same key that the extra injector reads, so onCreate always finds
     * it for fragments built here.
     */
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
        // Retaining the instance keeps lastEvent and searchEvent, and any callback still holding
        // this fragment, alive across rotation instead of losing the loaded list.
        setRetainInstance(true);

        // Throws IllegalStateException if the arguments lack the "EnableGlobalSpotSearch" key.
        Dart.inject(this, getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The producer is registered for the whole started period, while search requests are only
        // accepted between onResume and onPause.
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

    /**
     * Last event that did not come from a local name filter; it holds the full unfiltered list
     * that local filtering works from.
     */
    OnSpotCollectionLoadingEvent lastEvent;
    /**
     * Result of the latest local name filter, or null; while set, the producer reports it instead
     * of lastEvent.
     */
    OnSpotCollectionLoadingEvent searchEvent = null;

    private Object searchSubscriber = new SearchSubscriber(this);

    private Object producer = new LoadingEventProducer(this);

    /**
     * Events are compared by identity: only the exact searchEvent object skips the bookkeeping.
     * Any other event becomes lastEvent, and a DATA_READY one drops the filter, since a new full
     * list makes the old filtered view stale. An IN_PROGRESS or ERROR event leaves searchEvent in
     * place. Every event is posted in both branches.
     */
    final void handleLoadingEvent(OnSpotCollectionLoadingEvent loadingEvent) {
        if (loadingEvent == searchEvent) {
            // Search event already handled, just post it to subscribers:
            postActivityEvent(loadingEvent);
        }
        else {
            lastEvent = loadingEvent;

            if (lastEvent.getStatus() == OnDataLoadingEvent.Status.DATA_READY) {
                searchEvent = null;
            }
            postActivityEvent(loadingEvent);
        }
    }

    static class SearchSubscriber {
        final SpotCollectionLoaderFragment fragment;

        SearchSubscriber(SpotCollectionLoaderFragment fragment) {
            this.fragment = fragment;
        }

        @Subscribe
        public void onSearchSpotsByNameEvent(OnSearchSpotsByNameEvent event) {
            // With global search on, an empty or absent name sends a DATA_READY event built
            // without data and sends no request.
            if (fragment.enableGlobalSpotSearch) {
                String name = event.name.orNull();
                if (Strings.isNullOrEmpty(name)) {
                    fragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.DATA_READY));
                }
                else {
                    fragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.IN_PROGRESS));
                    fragment.spotService.searchSpotsByName(name, new GenericSpotLoaderCallback<>(fragment));
                }
            }
            else
            if (fragment.lastEvent != null) {
                if (Strings.isNullOrEmpty(event.name.orNull()))
                    fragment.handleLoadingEvent(fragment.lastEvent);
                else
                if (fragment.lastEvent.getStatus() == OnDataLoadingEvent.Status.DATA_READY) {
                    // Filter the last loaded spots locally by name
                    Collection<SpotOverview> matchingSpots = Collections2.filter(fragment.lastEvent.getData().get().getItems(), new SpotPredicate(fragment, event.name.orNull()));
                    // The filter result is the view returned by Collections2.filter over
                    // lastEvent's items; lastEvent itself is not altered, so a later empty search
                    // can restore the full list.
                    SpotOverviewList matchingList = new SpotOverviewList(matchingSpots);
                    // Setting searchEvent before the call makes handleLoadingEvent take its
                    // identity branch, so lastEvent keeps the unfiltered data.
                    fragment.searchEvent = new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.DATA_READY, Optional.of(matchingList));
                    fragment.handleLoadingEvent(fragment.searchEvent);
                }
            }
        }

        @Subscribe
        public void onSearchSpotsByZoneEvent(OnSearchSpotsByZoneEvent event) {
            Zone eventZone = event.zone;
            // IN_PROGRESS is posted before the zone type is checked. A zone whose type, or whose
            // parent's type, is neither CountryDetails nor PhysicalZone gets no request and no
            // later event.
            fragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.IN_PROGRESS));
            // A virtual zone is searched according to the type of its parent zone
            Zone zone;
            if (eventZone instanceof VirtualZone) {
                zone = ((VirtualZone) eventZone).getParentZone();
            }
            else {
                zone = eventZone;
            }
            if (zone instanceof CountryDetails) {
                // The parent only picks the endpoint; the id sent is always the id of the zone in
                // the event, including a virtual one.
                fragment.spotService.searchSpotsByCountry(eventZone.getId(), new GenericSpotLoaderCallback<>(fragment));
            }
            else
            if (zone instanceof PhysicalZone)
                fragment.spotService.searchSpotsByZone(eventZone.getId(), new GenericSpotLoaderCallback<>(fragment));
        }

        @Subscribe
        public void onSearchSpotsInBoundsEvent(OnSearchSpotsInBoundsEvent event) {
            fragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.IN_PROGRESS));
            // The two corners are passed to ApiUtils to be formatted as one bounding-box
            // parameter.
            fragment.spotService.searchSpotsInBounds(ApiUtils.formatBoundingBoxParameter(event.boundsCornerA, event.boundsCornerB), new GenericSpotLoaderCallback<>(fragment));
        }

        @Subscribe
        public void onSearchUserSpotsEvent(OnSearchUserSpotsEvent event) {
            // The user's own spots need a logged-in account; otherwise ERROR is posted at once and
            // no request is made.
            if (fragment.credentialsManager.isLoggedIn()) {
                fragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.IN_PROGRESS));
                fragment.accountService.getUserSpots(event.listType, new GenericSpotLoaderCallback<>(fragment));
            }
            else {
                fragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.ERROR));
            }
        }
    }

    static class LoadingEventProducer {

        final SpotCollectionLoaderFragment fragment;

        LoadingEventProducer(SpotCollectionLoaderFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Otto calls this when a subscriber for this event type registers, so a new screen gets
         * the current state at once. An active filter wins over lastEvent. If nothing has been
         * loaded yet, an UNKNOWN event is created and stored as lastEvent, so later calls return
         * the same object.
         */
        @Produce
        public OnSpotCollectionLoadingEvent initialSpotLoadingEvent() {
            if(fragment.searchEvent != null) {
                return fragment.searchEvent;
            }
            else {
                if(fragment.lastEvent == null) {
                    fragment.lastEvent = new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.UNKNOWN);
                }
                return fragment.lastEvent;
            }
        }
    }

    /**
     * Shared by every search request; the response type only has to carry a SpotOverviewList,
     * which is what lets both the spot and account services use it.
     */
    public static class GenericSpotLoaderCallback<ResponseT extends BaseResponse<SpotOverviewList>>
            implements Callback<ResponseT> {

        final SpotCollectionLoaderFragment fragment;

        public GenericSpotLoaderCallback(SpotCollectionLoaderFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void success(ResponseT spotResponse, Response response) {
            // A true result from the reporting helper is treated as a failed response and turns
            // into ERROR; otherwise the response data is published as DATA_READY.
            if (!UserReportingHelper.handleResponse(fragment.getActivity(), spotResponse))
                fragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.DATA_READY, spotResponse.getData()));
            else
                fragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.ERROR));
        }

        @Override
        public void failure(RetrofitError error) {
            // The error is shown to the user before ERROR is posted, and the same activity lookup
            // is used as in success.
            UserReportingHelper.showError(fragment.getActivity(), error);
            fragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.ERROR));
        }
    }

    static class SpotPredicate implements Predicate<SpotOverview> {

        /**
         * True when assertions are off for the outer class; the constructor uses it to check a
         * null name only when assertions are on.
         */
        private static final boolean assertionsDisabled = !SpotCollectionLoaderFragment.class
                .desiredAssertionStatus();

        String query;
        final SpotCollectionLoaderFragment fragment;

        @Override
        public final boolean apply(SpotOverview spot) {
            if(spot == null)
                return false;
            else
                return spot.getName().toLowerCase().contains(query);
        }

        public SpotPredicate(SpotCollectionLoaderFragment fragment, CharSequence name) {
            this.fragment = fragment;
            // With assertions on, a null name raises AssertionError; otherwise the name is trimmed
            // and lowercased once here, not once per spot.
            if(!(!assertionsDisabled && name == null)) {
                query = name.toString().trim().toLowerCase();
                return;
            }
            else {
                throw new AssertionError();
            }
        }
    }
}
