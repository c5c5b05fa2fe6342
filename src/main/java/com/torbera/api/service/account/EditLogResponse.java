/*
 * Deserializes the reply of AccountService.editLog into a BaseResponse carrying the stored Log,
 * through the Jackson deserializer bound by @JsonDeserialize.
 */
package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.log.Log;

/**
 * Reply of editing a log: the log as the server stored it.
 */
@JsonDeserialize(using = EditLogResponse.Deserializer.class)
public class EditLogResponse extends BaseResponse<Log> {

    public static class Deserializer extends ItemResponseDeserializer<Log, EditLogResponse> {
        public Deserializer() {
            // Same "log" key as the addLog reply; only the method string, which must match the
            // editLog endpoint, tells them apart.
            super(EditLogResponse.class, "WDServiceAccount", "editLog", "log");
        }

        @Override
        protected TypeReference<Log> getDataTypeReference() {
            // Keeps Log as a runtime type for Jackson.
            return new TypeReference<Log>(){};
        }
    }

}
