/*
 * Holds a single Location, set once by the constructor.
 */
package com.torbera.event.ui;

import com.torbera.api.model.base.Location;

public class OnMapLongPressedEvent {

    public Location location;

    public OnMapLongPressedEvent(Location loc) {
        location = loc;
    }
}
