package com.torbera.event.edition;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.log.TripOverview;

/**
 * Announces that a trip was deleted on the server; the trip is stored as given.
 */
public class OnTripDeletedEvent {

    // deleted trip
    public TripOverview trip;

    /**
     * Constructor.
     *
     * @param trip The deleted trip
     */
    public OnTripDeletedEvent(TripOverview trip) {
        this.trip = trip;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("trip", this.trip)
                .toString();
    }
}
