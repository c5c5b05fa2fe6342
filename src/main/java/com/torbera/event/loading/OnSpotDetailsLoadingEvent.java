/*
 * Loading event for SpotDetails, pairing a Status with data that stays absent unless an Optional
 * is passed.
 */
package com.torbera.event.loading;

import com.google.common.base.Optional;
import com.torbera.api.model.spot.SpotDetails;

public class OnSpotDetailsLoadingEvent extends OnDataLoadingEvent<SpotDetails> {

    public OnSpotDetailsLoadingEvent(Status status) {
        super(status);
    }

    public OnSpotDetailsLoadingEvent(Status status, Optional<SpotDetails> data) {
        super(status, data);
    }
}
