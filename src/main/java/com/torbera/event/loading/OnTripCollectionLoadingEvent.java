/*
 * Loading event for a TripList, carrying a Status and an Optional that stays absent in the
 * status-only form.
 */
package com.torbera.event.loading;

import com.google.common.base.Optional;
import com.torbera.api.model.log.TripList;

public class OnTripCollectionLoadingEvent extends OnDataLoadingEvent<TripList> {

    public OnTripCollectionLoadingEvent(Status status) {
        super(status);
    }

    public OnTripCollectionLoadingEvent(Status status, Optional<TripList> data) {
        super(status, data);
    }
}
