/*
 * Retrofit interface for the spot lookups: four searches return spot overview lists and one call
 * fetches a single spot's details, each delivered asynchronously to its callback.
 */
package com.torbera.api.service.spot;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SpotService {

    @GET("/ServiceSearch.php?method=searchByName&format=json")
    void searchSpotsByName(@Query("search") String searchTerm, Callback<SearchByNameResponse> callback);

    /**
     * The bbox string goes into the query unchanged, so the caller must build it in the format the
     * server expects.
     */
    @GET("/ServiceSearch.php?method=searchByGPS&format=json")
    void searchSpotsInBounds(@Query("bbox") String boundingBox, Callback<SearchByGpsResponse> callback);

    @GET("/ServiceCountry.php?method=getSpots&format=json")
    void searchSpotsByCountry(@Query("count_id") long countryId, Callback<SearchByCountryResponse> callback);

    @GET("/ServiceZone.php?method=getSpots&format=json")
    void searchSpotsByZone(@Query("zone_id") long zoneId, Callback<SearchByZoneResponse> callback);

    @GET("/ServiceSpot.php?method=getSpot&format=json")
    void getSpotDetails(@Query("spot_id") long spotId, Callback<GetSpotDetailsResponse> callback);

}
