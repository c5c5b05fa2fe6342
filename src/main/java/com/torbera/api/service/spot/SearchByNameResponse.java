/*
 * Typed response for SpotService.searchSpotsByName, deserialized by Jackson through the nested
 * Deserializer into a SpotOverviewList.
 */
package com.torbera.api.service.spot;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.spot.SpotOverviewList;

@JsonDeserialize(using = SearchByNameResponse.Deserializer.class)
public class SearchByNameResponse extends BaseResponse<SpotOverviewList> {

    public static class Deserializer extends ItemResponseDeserializer<SpotOverviewList, SearchByNameResponse> {
        public Deserializer() {
            // Shares the "WDServiceSearch" tag and the null final argument with
            // SearchByGpsResponse; only the method name differs.
            super(SearchByNameResponse.class, "WDServiceSearch", "searchByName", null);
        }

        @Override
        protected TypeReference<SpotOverviewList> getDataTypeReference() {
            // Each call creates a new anonymous TypeReference capturing SpotOverviewList.
            return new TypeReference<SpotOverviewList>(){};
        }
    }

}
