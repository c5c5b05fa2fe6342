package com.torbera.fragment.atlas;

import com.squareup.otto.Produce;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotCollectionLoadingEvent;

class SpotCollectionLoaderFragment$2 {

    final SpotCollectionLoaderFragment fragment;

    SpotCollectionLoaderFragment$2(SpotCollectionLoaderFragment spotcollectionloaderfragment) {
        super();
        fragment = spotcollectionloaderfragment;
    }

    @Produce
    public OnSpotCollectionLoadingEvent initialSpotLoadingEvent() {
        SpotCollectionLoaderFragment spotcollectionloaderfragment = fragment;
        if(spotcollectionloaderfragment.searchEvent != null) {
            return spotcollectionloaderfragment.searchEvent;
        }
        else {
            if(spotcollectionloaderfragment.lastEvent == null) {
                spotcollectionloaderfragment.lastEvent = new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.UNKNOWN);
            }
            return spotcollectionloaderfragment.lastEvent;
        }
    }
}
