/*
 * Selection event holding the picked Zone in a public field. The constructor stores it as given,
 * and toString prints it via Guava's MoreObjects helper.
 */
package com.torbera.event.selection;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.country.Zone;

public class OnZonePickedEvent {

    // picked zone
    public Zone zone;

    /**
     * Constructor.
     *
     * @param zone The picked zone
     */
    public OnZonePickedEvent(Zone zone) {
        this.zone = zone;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("zone", this.zone)
                .toString();
    }
}
