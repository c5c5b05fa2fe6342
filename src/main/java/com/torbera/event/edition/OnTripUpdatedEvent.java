package com.torbera.event.edition;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.log.TripOverview;

/**
 * Announces that a trip was changed on the server; the trip is stored as given.
 */
public class OnTripUpdatedEvent {

    // changed trip
    public TripOverview trip;

    /**
     * Constructor.
     *
     * @param trip The changed trip
     */
    public OnTripUpdatedEvent(TripOverview trip) {
        this.trip = trip;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("trip", this.trip)
                .toString();
    }
}
