/*
 * Deserializes the reply of AccountService.removeFavouriteSpot into a BaseResponse carrying the
 * server's message text, through the Jackson deserializer bound by @JsonDeserialize.
 */
package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;

/**
 * Reply of removing a spot from the favourites: a message for the user.
 */
@JsonDeserialize(using = RemoveFavouriteSpotResponse.Deserializer.class)
public class RemoveFavouriteSpotResponse extends BaseResponse<String> {

    public static class Deserializer extends ItemResponseDeserializer<String, RemoveFavouriteSpotResponse> {
        public Deserializer() {
            // The method string must match the removeFavouriteSpot endpoint; "message" is the key
            // handed over for the String payload.
            super(RemoveFavouriteSpotResponse.class, "WDServiceAccount", "removeFavouriteSpot", "message");
        }

        @Override
        protected TypeReference<String> getDataTypeReference() {
            // The empty anonymous subclass lets Jackson's TypeReference keep String as a runtime
            // type.
            return new TypeReference<String>(){};
        }
    }

}
