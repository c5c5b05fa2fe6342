/*
 * Deserializes the reply of AccountService.addSpot into a BaseResponse carrying the server's
 * message text, through the Jackson deserializer bound by @JsonDeserialize.
 */
package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;

/**
 * Reply of proposing a new spot: a message for the user.
 */
@JsonDeserialize(using = AddSpotResponse.Deserializer.class)
public class AddSpotResponse extends BaseResponse<String> {

    public static class Deserializer extends ItemResponseDeserializer<String, AddSpotResponse> {
        public Deserializer() {
            // The method string must match the addSpot endpoint; the payload is read as text under
            // "message", not as a spot.
            super(AddSpotResponse.class, "WDServiceAccount", "addSpot", "message");
        }

        @Override
        protected TypeReference<String> getDataTypeReference() {
            // Keeps String as a runtime type for Jackson.
            return new TypeReference<String>(){};
        }
    }

}
