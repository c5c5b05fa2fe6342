/*
 * Deserializes the reply of AccountService.addFavouriteSpot into a BaseResponse whose payload is
 * the server's message text, through the Jackson deserializer bound by @JsonDeserialize.
 */
package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;

/**
 * Reply of adding a spot to the favourites: a message for the user.
 */
@JsonDeserialize(using = AddFavouriteSpotResponse.Deserializer.class)
public class AddFavouriteSpotResponse extends BaseResponse<String> {

    public static class Deserializer extends ItemResponseDeserializer<String, AddFavouriteSpotResponse> {
        public Deserializer() {
            // The service and method strings must stay in step with the addFavouriteSpot endpoint,
            // and "message" is the key handed to the base deserializer for the String payload.
            super(AddFavouriteSpotResponse.class, "WDServiceAccount", "addFavouriteSpot", "message");
        }

        @Override
        protected TypeReference<String> getDataTypeReference() {
            // The empty anonymous subclass lets Jackson's TypeReference keep String as a runtime
            // type.
            return new TypeReference<String>(){};
        }
    }

}
