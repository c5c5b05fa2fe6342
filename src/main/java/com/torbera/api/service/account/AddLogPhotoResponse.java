/*
 * Deserializes the reply of AccountService.blockingAddLogPhoto into a BaseResponse carrying a Log,
 * through the Jackson deserializer bound by @JsonDeserialize.
 */
package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.log.Log;

/**
 * Reply of adding a picture to a log: the log with its new picture.
 */
@JsonDeserialize(using = AddLogPhotoResponse.Deserializer.class)
public class AddLogPhotoResponse extends BaseResponse<Log> {

    public static class Deserializer extends ItemResponseDeserializer<Log, AddLogPhotoResponse> {
        public Deserializer() {
            // The method string matches the addLogPhoto endpoint; "log" is the key handed to the
            // base deserializer for the Log payload.
            super(AddLogPhotoResponse.class, "WDServiceAccount", "addLogPhoto", "log");
        }

        @Override
        protected TypeReference<Log> getDataTypeReference() {
            // Must name the same type as the first type argument of the Deserializer.
            return new TypeReference<Log>(){};
        }
    }

}
