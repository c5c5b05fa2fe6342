/*
 * Typed response for SpotService.getSpotDetails holding one SpotDetails; Jackson builds it through
 * the nested Deserializer, whose only custom parts are the constructor strings and the data type
 * reference.
 */
package com.torbera.api.service.spot;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.spot.SpotDetails;

@JsonDeserialize(using = GetSpotDetailsResponse.Deserializer.class)
public class GetSpotDetailsResponse extends BaseResponse<SpotDetails> {

    public static class Deserializer extends ItemResponseDeserializer<SpotDetails, GetSpotDetailsResponse> {
        public Deserializer() {
            // "getSpot" matches the method parameter fixed in the getSpotDetails URL.
            super(GetSpotDetailsResponse.class, "WDServiceSpot", "getSpot", "spot");
        }

        @Override
        protected TypeReference<SpotDetails> getDataTypeReference() {
            return new TypeReference<SpotDetails>(){};
        }
    }

}
