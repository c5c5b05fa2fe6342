/*
 * Typed response for SpotService.searchSpotsByCountry, holding a SpotOverviewList that Jackson
 * builds through the nested Deserializer.
 */
package com.torbera.api.service.spot;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.spot.SpotOverviewList;

@JsonDeserialize(using = SearchByCountryResponse.Deserializer.class)
public class SearchByCountryResponse extends BaseResponse<SpotOverviewList> {

    public static class Deserializer extends ItemResponseDeserializer<SpotOverviewList, SearchByCountryResponse> {
        public Deserializer() {
            // Sits in the spot package but names the country service, in line with the
            // ServiceCountry.php URL it parses; the same getSpots method and "tab_spot" key appear
            // in SearchByZoneResponse.
            super(SearchByCountryResponse.class, "WDServiceCountry", "getSpots", "tab_spot");
        }

        @Override
        protected TypeReference<SpotOverviewList> getDataTypeReference() {
            return new TypeReference<SpotOverviewList>(){};
        }
    }

}
