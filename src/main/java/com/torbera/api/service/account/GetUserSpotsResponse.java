package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.spot.SpotOverviewList;

/**
 * Reply listing the logged-in user's favourite or visited spots, under the same key as the country and zone spot lists.
 */
@JsonDeserialize(using = GetUserSpotsResponse.Deserializer.class)
public class GetUserSpotsResponse extends BaseResponse<SpotOverviewList> {

    public static class Deserializer extends ItemResponseDeserializer<SpotOverviewList, GetUserSpotsResponse> {
        public Deserializer() {
            super(GetUserSpotsResponse.class, "WDServiceAccount", "getUserSpots", "tab_spot");
        }

        @Override
        protected TypeReference<SpotOverviewList> getDataTypeReference() {
            return new TypeReference<SpotOverviewList>(){};
        }
    }

}
