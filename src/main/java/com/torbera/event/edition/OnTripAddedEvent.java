package com.torbera.event.edition;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.log.TripOverview;

/**
 * Announces that a trip was added on the server; the trip is stored as given.
 */
public class OnTripAddedEvent {

    // added trip
    public TripOverview trip;

    /**
     * Constructor.
     *
     * @param trip The added trip
     */
    public OnTripAddedEvent(TripOverview trip) {
        this.trip = trip;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("trip", this.trip)
                .toString();
    }
}
