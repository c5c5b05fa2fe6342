/*
 * Deserializes the reply of AccountService.blockingAddSpotPhoto into a BaseResponse carrying the
 * server's message text, through the Jackson deserializer bound by @JsonDeserialize.
 */
package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;

/**
 * Reply of adding a picture to a spot: a message for the user.
 */
@JsonDeserialize(using = AddSpotPhotoResponse.Deserializer.class)
public class AddSpotPhotoResponse extends BaseResponse<String> {

    public static class Deserializer extends ItemResponseDeserializer<String, AddSpotPhotoResponse> {
        public Deserializer() {
            // The method string must match the addSpotPhoto endpoint; "message" is the key handed
            // over for the String payload.
            super(AddSpotPhotoResponse.class, "WDServiceAccount", "addSpotPhoto", "message");
        }

        @Override
        protected TypeReference<String> getDataTypeReference() {
            // Keeps String as a runtime type for Jackson.
            return new TypeReference<String>(){};
        }
    }

}
