/*
 * Deserializes the reply of AccountService.editTrip into a BaseResponse carrying the stored
 * TripOverview, through the Jackson deserializer bound by @JsonDeserialize.
 */
package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.log.TripOverview;

/**
 * Reply of editing a trip: the trip as the server stored it.
 */
@JsonDeserialize(using = EditTripResponse.Deserializer.class)
public class EditTripResponse extends BaseResponse<TripOverview> {

    public static class Deserializer extends ItemResponseDeserializer<TripOverview, EditTripResponse> {
        public Deserializer() {
            // Same "trip" key as the addTrip reply; the method string must match the editTrip
            // endpoint, so renaming the endpoint means changing it here too.
            super(EditTripResponse.class, "WDServiceAccount", "editTrip", "trip");
        }

        @Override
        protected TypeReference<TripOverview> getDataTypeReference() {
            // Must name the same type as the first type argument of the Deserializer.
            return new TypeReference<TripOverview>(){};
        }
    }

}
