/*
 * Loading event for CountryDetails that also exposes the loaded result through a public zone
 * field.
 */
package com.torbera.event.loading;

import com.google.common.base.Optional;
import com.torbera.api.model.country.CountryDetails;
import com.torbera.api.model.country.Zone;

public class OnCountryDetailsLoadingEvent extends OnDataLoadingEvent<CountryDetails> {
    public Zone zone;

    public OnCountryDetailsLoadingEvent(Status status) {
        super(status);
    }

    public OnCountryDetailsLoadingEvent(Status status, Optional<CountryDetails> data) {
        super(status, data);
        // Null when data is absent, and also null with the status-only constructor, which never
        // sets it.
        this.zone = data.orNull();
    }
}
