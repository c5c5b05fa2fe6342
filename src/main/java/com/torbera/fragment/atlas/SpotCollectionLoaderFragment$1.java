package com.torbera.fragment.atlas;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.squareup.otto.Subscribe;
import com.torbera.api.ApiUtils;
import com.torbera.api.model.country.CountryDetails;
import com.torbera.api.model.country.PhysicalZone;
import com.torbera.api.model.country.VirtualZone;
import com.torbera.api.model.country.Zone;
import com.torbera.api.model.spot.SpotOverviewList;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotCollectionLoadingEvent;
import com.torbera.event.search.OnSearchSpotsEvent.OnSearchSpotsByNameEvent;
import com.torbera.event.search.OnSearchSpotsEvent.OnSearchSpotsByZoneEvent;
import com.torbera.event.search.OnSearchSpotsEvent.OnSearchSpotsInBoundsEvent;
import com.torbera.event.search.OnSearchSpotsEvent.OnSearchUserSpotsEvent;

import java.util.Collection;

/**
 * Bus subscriber for search requests. It is registered only from onResume to onPause, so searches
 * posted while paused are not seen.
 */
class SpotCollectionLoaderFragment$1 {
    final SpotCollectionLoaderFragment fragment;

    SpotCollectionLoaderFragment$1(SpotCollectionLoaderFragment spotcollectionloaderfragment) {
        super();
        fragment = spotcollectionloaderfragment;
    }

    @Subscribe
    public void onSearchSpotsByNameEvent(OnSearchSpotsByNameEvent onsearchspotsbynameevent) {
        // With global search enabled, a name search queries the server. Otherwise it filters the
        // last loaded list locally.
        if (fragment.enableGlobalSpotSearch) {
            SpotCollectionLoaderFragment spotcollectionloaderfragment = fragment;
            String s = onsearchspotsbynameevent.name.orNull();
            // A null or empty name publishes DATA_READY without sending a request. That event also
            // clears searchEvent.
            if (Strings.isNullOrEmpty(s)) {
                spotcollectionloaderfragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.DATA_READY));
            }
            else {
                spotcollectionloaderfragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.IN_PROGRESS));
                spotcollectionloaderfragment.spotService.searchSpotsByName(s, new SpotCollectionLoaderFragment$GenericSpotLoaderCallback<>(spotcollectionloaderfragment));
            }
        }
        else
        if (fragment.lastEvent != null) {
            // Clearing the name replays the full last result. Because it is DATA_READY, this also
            // clears searchEvent.
            if (Strings.isNullOrEmpty(onsearchspotsbynameevent.name.orNull()))
                fragment.handleLoadingEvent(fragment.lastEvent);
            else
            if (fragment.lastEvent.getStatus() == OnDataLoadingEvent.Status.DATA_READY) {
                // Filter the last loaded spots locally by name
                Collection collection = Collections2.filter(((SpotOverviewList) fragment.lastEvent.getData().get()).getItems(), new SpotCollectionLoaderFragment$SpotPredicate(fragment, onsearchspotsbynameevent.name.orNull()));
                // The filter always runs on lastEvent's items, never on a previous filtered
                // result, so a query can widen as well as narrow. For example, with "Pipeline",
                // "Pipe Dream" and "Reef", the query " PIPE " keeps the first two.
                SpotOverviewList spotoverviewlist = new SpotOverviewList(collection);
                // searchEvent is stored before handling, so handleLoadingEvent recognises it by
                // identity and leaves lastEvent intact.
                fragment.searchEvent = new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.DATA_READY, Optional.of(spotoverviewlist));
                fragment.handleLoadingEvent(fragment.searchEvent);
            }
        }
    }

    @Subscribe
    public void onSearchSpotsByZoneEvent(OnSearchSpotsByZoneEvent onsearchspotsbyzoneevent) {
        SpotCollectionLoaderFragment spotcollectionloaderfragment = fragment;
        Zone eventZone = onsearchspotsbyzoneevent.zone;
        // IN_PROGRESS is published before the request starts.
        spotcollectionloaderfragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.IN_PROGRESS));
        // A virtual zone is searched according to the type of its parent zone
        Zone zone;
        // The parent's type picks the endpoint, but the event zone's own id is what gets sent.
        if (eventZone instanceof VirtualZone) {
            zone = ((VirtualZone) eventZone).getParentZone();
        }
        else {
            zone = eventZone;
        }
        // A zone that is neither a country nor a physical zone starts no request, so IN_PROGRESS
        // stays the last published status.
        if (zone instanceof CountryDetails) {
            spotcollectionloaderfragment.spotService.searchSpotsByCountry(eventZone.getId(), new SpotCollectionLoaderFragment$GenericSpotLoaderCallback<>(spotcollectionloaderfragment));
        }
        else
        if (zone instanceof PhysicalZone)
            spotcollectionloaderfragment.spotService.searchSpotsByZone(eventZone.getId(), new SpotCollectionLoaderFragment$GenericSpotLoaderCallback<>(spotcollectionloaderfragment));
    }

    @Subscribe
    public void onSearchSpotsInBoundsEvent(OnSearchSpotsInBoundsEvent onsearchspotsinboundsevent) {
        SpotCollectionLoaderFragment spotcollectionloaderfragment = fragment;
        LatLng latlng = onsearchspotsinboundsevent.boundsCornerA;
        LatLng latlng1 = onsearchspotsinboundsevent.boundsCornerB;
        spotcollectionloaderfragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.IN_PROGRESS));
        // Both corners are combined by ApiUtils into a single bounding-box parameter.
        spotcollectionloaderfragment.spotService.searchSpotsInBounds(ApiUtils.formatBoundingBoxParameter(latlng, latlng1), new SpotCollectionLoaderFragment$GenericSpotLoaderCallback<>(spotcollectionloaderfragment));
    }

    @Subscribe
    public void onSearchUserSpotsEvent(OnSearchUserSpotsEvent onsearchuserspotsevent) {
        SpotCollectionLoaderFragment spotcollectionloaderfragment = fragment;
        int i = onsearchuserspotsevent.userId;
        // A logged-out user gets ERROR at once and no request is sent.
        if (spotcollectionloaderfragment.credentialsManager.isLoggedIn()) {
            spotcollectionloaderfragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.IN_PROGRESS));
            spotcollectionloaderfragment.accountService.getUserSpots(i, new SpotCollectionLoaderFragment$GenericSpotLoaderCallback<>(spotcollectionloaderfragment));
        }
        else {
            spotcollectionloaderfragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.ERROR));
        }
    }
}
