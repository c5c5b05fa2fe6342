/*
 * Loading event for one SpotOverview. Its only constructor needs both the status and an Optional.
 */
package com.torbera.event.loading;

import com.google.common.base.Optional;
import com.torbera.api.model.spot.SpotOverview;

public class OnSpotOverviewLoadingEvent extends OnDataLoadingEvent<SpotOverview> {

    public OnSpotOverviewLoadingEvent(Status status, Optional<SpotOverview> data) {
        super(status, data);
    }
}
