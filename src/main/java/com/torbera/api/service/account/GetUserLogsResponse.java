/*
 * Deserializes the reply of AccountService.getUserLogs into a BaseResponse carrying a LogList,
 * through the Jackson deserializer bound by @JsonDeserialize.
 */
package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.log.LogList;

/**
 * Reply listing the logged-in user's logs.
 */
@JsonDeserialize(using = GetUserLogsResponse.Deserializer.class)
public class GetUserLogsResponse extends BaseResponse<LogList> {

    public static class Deserializer extends ItemResponseDeserializer<LogList, GetUserLogsResponse> {
        public Deserializer() {
            // The list is handed over under the key "logbook", not "logs"; the method string must
            // match the getUserLogs endpoint.
            super(GetUserLogsResponse.class, "WDServiceAccount", "getUserLogs", "logbook");
        }

        @Override
        protected TypeReference<LogList> getDataTypeReference() {
            // Keeps LogList as a runtime type for Jackson.
            return new TypeReference<LogList>(){};
        }
    }

}
