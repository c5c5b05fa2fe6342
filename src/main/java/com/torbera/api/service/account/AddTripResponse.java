/*
 * Deserializes the reply of AccountService.addTrip into a BaseResponse carrying the stored
 * TripOverview, through the Jackson deserializer bound by @JsonDeserialize.
 */
package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.log.TripOverview;

/**
 * Reply of adding a trip: the trip as the server stored it.
 */
@JsonDeserialize(using = AddTripResponse.Deserializer.class)
public class AddTripResponse extends BaseResponse<TripOverview> {

    public static class Deserializer extends ItemResponseDeserializer<TripOverview, AddTripResponse> {
        public Deserializer() {
            // Shares the "trip" key with the editTrip reply; the method string must match the
            // addTrip endpoint or the reply will not be read as this type.
            super(AddTripResponse.class, "WDServiceAccount", "addTrip", "trip");
        }

        @Override
        protected TypeReference<TripOverview> getDataTypeReference() {
            // Must name the same type as the first type argument of the Deserializer.
            return new TypeReference<TripOverview>(){};
        }
    }

}
