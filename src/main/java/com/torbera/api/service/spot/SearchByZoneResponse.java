/*
 * Typed response for SpotService.searchSpotsByZone, holding a SpotOverviewList built by Jackson
 * through the nested Deserializer.
 */
package com.torbera.api.service.spot;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.spot.SpotOverviewList;

@JsonDeserialize(using = SearchByZoneResponse.Deserializer.class)
public class SearchByZoneResponse extends BaseResponse<SpotOverviewList> {

    public static class Deserializer extends ItemResponseDeserializer<SpotOverviewList, SearchByZoneResponse> {
        public Deserializer() {
            // Differs from SearchByCountryResponse only in the service tag, matching the
            // ServiceZone.php URL; the "getSpots" method and "tab_spot" key are shared.
            super(SearchByZoneResponse.class, "WDServiceZone", "getSpots", "tab_spot");
        }

        @Override
        protected TypeReference<SpotOverviewList> getDataTypeReference() {
            return new TypeReference<SpotOverviewList>(){};
        }
    }

}
