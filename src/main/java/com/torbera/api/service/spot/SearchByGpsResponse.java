/*
 * Typed response for the bounding-box search in SpotService.searchSpotsInBounds, built by Jackson
 * through the nested Deserializer into a SpotOverviewList.
 */
package com.torbera.api.service.spot;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.spot.SpotOverviewList;

@JsonDeserialize(using = SearchByGpsResponse.Deserializer.class)
public class SearchByGpsResponse extends BaseResponse<SpotOverviewList> {

    public static class Deserializer extends ItemResponseDeserializer<SpotOverviewList, SearchByGpsResponse> {
        public Deserializer() {
            // Unlike the country and zone spot responses, the last argument here is null rather
            // than a key such as "tab_spot".
            super(SearchByGpsResponse.class, "WDServiceSearch", "searchByGPS", null);
        }

        @Override
        protected TypeReference<SpotOverviewList> getDataTypeReference() {
            return new TypeReference<SpotOverviewList>(){};
        }
    }

}
