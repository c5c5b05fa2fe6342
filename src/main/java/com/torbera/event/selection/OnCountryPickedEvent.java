/*
 * Selection event carrying the picked CountryOverview in a public field that callers can still
 * reassign after construction.
 */
package com.torbera.event.selection;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.country.CountryOverview;

public class OnCountryPickedEvent {

    // picked country
    public CountryOverview country;

    /**
     * Constructor.
     *
     * @param country The picked country
     */
    public OnCountryPickedEvent(CountryOverview country) {
        this.country = country;
    }

    @Override
    public String toString() {
        // Guava's helper prints the class's simple name with the field, as in
        // OnCountryPickedEvent{country=...}.
        return MoreObjects.toStringHelper(this)
                .add("country", this.country)
                .toString();
    }
}
