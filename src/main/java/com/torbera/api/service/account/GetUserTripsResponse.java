/*
 * Deserializes the reply of AccountService.getUserTrips into a BaseResponse carrying a TripList,
 * through the Jackson deserializer bound by @JsonDeserialize.
 */
package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.log.TripList;

/**
 * Reply listing the logged-in user's trips.
 */
@JsonDeserialize(using = GetUserTripsResponse.Deserializer.class)
public class GetUserTripsResponse extends BaseResponse<TripList> {

    public static class Deserializer extends ItemResponseDeserializer<TripList, GetUserTripsResponse> {
        public Deserializer() {
            // The list is handed over under the key "trips"; the method string must match the
            // getUserTrips endpoint.
            super(GetUserTripsResponse.class, "WDServiceAccount", "getUserTrips", "trips");
        }

        @Override
        protected TypeReference<TripList> getDataTypeReference() {
            // The anonymous subclass keeps TripList as a runtime type for Jackson.
            return new TypeReference<TripList>(){};
        }
    }

}
