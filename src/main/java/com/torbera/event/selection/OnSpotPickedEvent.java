/*
 * Selection event for a picked SpotOverview. The constructor stores a null argument without a
 * check, and toString then shows spot=null.
 */
package com.torbera.event.selection;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.spot.SpotOverview;

public class OnSpotPickedEvent {

    // picked spot
    public SpotOverview spot;

    /**
     * Constructor.
     *
     * @param spot The picked spot
     */
    public OnSpotPickedEvent(SpotOverview spot) {
        this.spot = spot;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("spot", this.spot)
                .toString();
    }
}
