/*
 * Wraps the reply to the getZones country call in a response typed to CountryDetails, which
 * Jackson builds through the nested Deserializer rather than by plain field binding.
 */
package com.torbera.api.service.country;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.country.CountryDetails;

@JsonDeserialize(using = GetCountryDetailsResponse.Deserializer.class)
public class GetCountryDetailsResponse extends BaseResponse<CountryDetails> {

    public static class Deserializer extends ItemResponseDeserializer<CountryDetails, GetCountryDetailsResponse> {
        public Deserializer() {
            // The "getZones" tag matches the method query parameter fixed in the
            // CountryService.getCountryDetails URL.
            super(GetCountryDetailsResponse.class, "WDServiceCountry", "getZones", "country");
        }

        @Override
        protected TypeReference<CountryDetails> getDataTypeReference() {
            // The anonymous subclass keeps CountryDetails readable as a runtime type despite
            // generic erasure.
            return new TypeReference<CountryDetails>(){};
        }
    }

}
