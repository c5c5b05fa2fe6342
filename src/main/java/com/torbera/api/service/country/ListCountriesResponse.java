/*
 * Typed response for the getAllCountries call, carrying a CountryOverviewList; the JsonDeserialize
 * annotation routes Jackson to the nested Deserializer, which passes this class and its service,
 * method and key strings to the shared ItemResponseDeserializer.
 */
package com.torbera.api.service.country;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.country.CountryOverviewList;

@JsonDeserialize(using = ListCountriesResponse.Deserializer.class)
public class ListCountriesResponse extends BaseResponse<CountryOverviewList> {

    public static class Deserializer extends ItemResponseDeserializer<CountryOverviewList, ListCountriesResponse> {
        public Deserializer() {
            super(ListCountriesResponse.class, "WDServiceCountry", "getAllCountries", "countries");
        }

        @Override
        protected TypeReference<CountryOverviewList> getDataTypeReference() {
            // The anonymous subclass keeps the generic list type readable at runtime.
            return new TypeReference<CountryOverviewList>(){};
        }
    }

}
