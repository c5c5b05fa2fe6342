/*
 * Deserializes the reply of AccountService.deleteLog into a BaseResponse carrying the server's
 * message text, through the Jackson deserializer bound by @JsonDeserialize.
 */
package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;

/**
 * Reply of deleting a log: a message for the user.
 */
@JsonDeserialize(using = DeleteLogResponse.Deserializer.class)
public class DeleteLogResponse extends BaseResponse<String> {

    public static class Deserializer extends ItemResponseDeserializer<String, DeleteLogResponse> {
        public Deserializer() {
            // The method string must match the deleteLog endpoint; "message" is the key handed
            // over for the String payload.
            super(DeleteLogResponse.class, "WDServiceAccount", "deleteLog", "message");
        }

        @Override
        protected TypeReference<String> getDataTypeReference() {
            // Keeps String as a runtime type for Jackson.
            return new TypeReference<String>(){};
        }
    }

}
