/*
 * Selection event holding the picked TripOverview. The constructor stores the argument without
 * checks, and toString prints the class name with the trip through Guava's helper.
 */
package com.torbera.event.selection;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.log.TripOverview;

public class OnTripPickedEvent {

    // picked trip
    public TripOverview trip;

    /**
     * Constructor.
     *
     * @param trip The picked trip
     */
    public OnTripPickedEvent(TripOverview trip) {
        this.trip = trip;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("trip", this.trip)
                .toString();
    }
}
