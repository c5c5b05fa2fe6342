/*
 * Loading event typed to CountryOverviewList. It pairs a Status with optional data, and the
 * status-only constructor leaves the data absent.
 */
package com.torbera.event.loading;

import com.google.common.base.Optional;
import com.torbera.api.model.country.CountryOverviewList;

public class OnCountryCollectionLoadingEvent extends OnDataLoadingEvent<CountryOverviewList> {

    public OnCountryCollectionLoadingEvent(Status status) {
        super(status);
    }

    public OnCountryCollectionLoadingEvent(Status status, Optional<CountryOverviewList> data) {
        super(status, data);
    }
}
