/*
 * Retrofit interface for the country endpoints; each call runs asynchronously and hands the parsed
 * response to the given callback.
 */
package com.torbera.api.service.country;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface CountryService {

    @GET("/ServiceCountry.php?method=getAllCountries&format=json")
    void listCountries(Callback<ListCountriesResponse> callback);

    @GET("/ServiceCountry.php?method=getZones&format=json")
    void getCountryDetails(@Query("count_id") long countryId, Callback<GetCountryDetailsResponse> callback);
}
