package com.torbera.event.ui;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.country.Zone;

/**
 * The event that is dispatched to show all the sub zones of the given zone.
 */
public class OnBrowseSubZonesOfZoneEvent {

    public Zone zone;

    /**
     * zone is the parent whose sub zones get listed. It is stored without a null check.
     */
    public OnBrowseSubZonesOfZoneEvent(Zone zone) {
        this.zone = zone;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("zone", zone).toString();
    }
}
