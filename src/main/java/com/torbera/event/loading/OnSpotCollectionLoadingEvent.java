/*
 * Loading event for a SpotOverviewList: a Status plus optional data, which is absent when only the
 * status is passed to the constructor.
 */
package com.torbera.event.loading;

import com.google.common.base.Optional;
import com.torbera.api.model.spot.SpotOverviewList;

public class OnSpotCollectionLoadingEvent extends OnDataLoadingEvent<SpotOverviewList> {

    public OnSpotCollectionLoadingEvent(Status status) {
        super(status);
    }

    public OnSpotCollectionLoadingEvent(Status status, Optional<SpotOverviewList> data) {
        super(status, data);
    }
}
