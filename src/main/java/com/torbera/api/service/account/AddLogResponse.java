/*
 * Deserializes the reply of AccountService.addLog into a BaseResponse carrying the stored Log,
 * through the Jackson deserializer bound by @JsonDeserialize.
 */
package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.log.Log;

/**
 * Reply of adding a log: the log as the server stored it.
 */
@JsonDeserialize(using = AddLogResponse.Deserializer.class)
public class AddLogResponse extends BaseResponse<Log> {

    public static class Deserializer extends ItemResponseDeserializer<Log, AddLogResponse> {
        public Deserializer() {
            // Uses the same "log" key as the editLog and addLogPhoto replies; only the method
            // string differs, and it must match the endpoint.
            super(AddLogResponse.class, "WDServiceAccount", "addLog", "log");
        }

        @Override
        protected TypeReference<Log> getDataTypeReference() {
            // The anonymous subclass keeps Log as a runtime type for Jackson.
            return new TypeReference<Log>(){};
        }
    }

}
