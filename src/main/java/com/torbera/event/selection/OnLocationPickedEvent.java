/*
 * Selection event carrying a picked Location in a public field that callers can still reassign.
 * Its toString lists the location with Guava's MoreObjects helper.
 */
package com.torbera.event.selection;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.base.Location;

public class OnLocationPickedEvent {

    // picked location
    public Location location;

    /**
     * Constructor.
     *
     * @param location The picked location
     */
    public OnLocationPickedEvent(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("location", this.location)
                .toString();
    }
}
