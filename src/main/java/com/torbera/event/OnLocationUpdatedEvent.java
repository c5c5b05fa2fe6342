package com.torbera.event;

import android.location.Location;

import com.google.common.base.MoreObjects;

/**
 * Announces a new position fix of the device; the location is stored as given.
 */
public class OnLocationUpdatedEvent {

    // the new fix
    public Location location;

    /**
     * Constructor.
     *
     * @param location The new fix
     */
    public OnLocationUpdatedEvent(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("location", this.location)
                .toString();
    }
}
