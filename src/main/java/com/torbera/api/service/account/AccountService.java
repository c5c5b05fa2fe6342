package com.torbera.api.service.account;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Retrofit service for the logged-in user's own data. No call names the user: the stored
 * credentials travel in the Basic authorization header that HttpAuthInterceptor adds, so the
 * RestAdapter behind this service must be built with useStoredCredentials. Each response type
 * names the service and method it reads, so an endpoint change must be mirrored in its
 * deserializer.
 */
public interface AccountService {

    @GET("/ServiceAccount.php?method=login&format=json")
    void login(Callback<LoginResponse> callback);

    /**
     * Same call as login, run on the calling thread (the account authenticator's).
     */
    @GET("/ServiceAccount.php?method=login&format=json")
    LoginResponse blockingLogin();

    @GET("/ServiceAccount.php?method=getUserLogs&format=json")
    void getUserLogs(Callback<GetUserLogsResponse> callback);

    @GET("/ServiceAccount.php?method=getUserTrips&format=json")
    void getUserTrips(Callback<GetUserTripsResponse> callback);

    /**
     * @param listType 2 for the favourite spots, 1 for the spots the user has logged
     */
    @GET("/ServiceAccount.php?method=getUserSpots&format=json")
    void getUserSpots(@Query("type") int listType, Callback<GetUserSpotsResponse> callback);

    @GET("/ServiceAccount.php?method=addFavouriteSpot&format=json")
    void addFavouriteSpot(@Query("spot_id") long spotId, Callback<AddFavouriteSpotResponse> callback);

    @GET("/ServiceAccount.php?method=removeFavouriteSpot&format=json")
    void removeFavouriteSpot(@Query("spot_id") long spotId, Callback<RemoveFavouriteSpotResponse> callback);

    /**
     * spotData holds the SpotData query parameters, one per property, "" when unset.
     */
    @GET("/ServiceAccount.php?method=addSpot&format=json")
    void addSpot(@Query("spot_name") String name, @Query("spot_geopath") String geoPath,
                 @Query("spot_lat") double latitude, @Query("spot_lng") double longitude,
                 @QueryMap Map<String, String> spotData, Callback<AddSpotResponse> callback);

    /**
     * spotId and tripId are ids as text, "" when the log has none; date and time are the start
     * in UTC, "yyyy-MM-dd" and "HH:mm:ss".
     */
    @GET("/ServiceAccount.php?method=addLog&format=json")
    void addLog(@Query("spot_id") String spotId, @Query("trip_id") String tripId,
                @Query("lbk_title") String title, @Query("lbk_fulltext") String description,
                @Query("lbk_date") String date, @Query("lbk_time") String time,
                @QueryMap Map<String, String> logData, Callback<AddLogResponse> callback);

    @GET("/ServiceAccount.php?method=editLog&format=json")
    void editLog(@Query("lbk_id") long logId, @Query("spot_id") String spotId, @Query("trip_id") String tripId,
                 @Query("lbk_title") String title, @Query("lbk_fulltext") String description,
                 @Query("lbk_date") String date, @Query("lbk_time") String time,
                 @QueryMap Map<String, String> logData, Callback<EditLogResponse> callback);

    @GET("/ServiceAccount.php?method=deleteLog&format=json")
    void deleteLog(@Query("lbk_id") long logId, Callback<DeleteLogResponse> callback);

    /**
     * start and end are UTC timestamps, "yyyy-MM-dd HH:mm:ss".
     */
    @GET("/ServiceAccount.php?method=addTrip&format=json")
    void addTrip(@Query("trip_title") String title, @Query("trip_fulltext") String description,
                 @Query("trip_date_start") String start, @Query("trip_date_end") String end,
                 Callback<AddTripResponse> callback);

    @GET("/ServiceAccount.php?method=editTrip&format=json")
    void editTrip(@Query("trip_id") long tripId, @Query("trip_title") String title, @Query("trip_fulltext") String description,
                  @Query("trip_date_start") String start, @Query("trip_date_end") String end,
                  Callback<EditTripResponse> callback);

    @GET("/ServiceAccount.php?method=deleteTrip&format=json")
    void deleteTrip(@Query("trip_id") long tripId, Callback<DeleteTripResponse> callback);

    /**
     * countryId and genderId are option ids as text, birthDate is "yyyy-MM-dd".
     */
    @Multipart
    @POST("/ServiceAccount.php?method=editProfile&format=json")
    void editProfile(@Part("firstname") TypedString firstName, @Part("lastname") TypedString lastName,
                     @Part("cb_country") TypedString countryId, @Part("cb_gender") TypedString genderId,
                     @Part("birthDate") TypedString birthDate, @Part("city") TypedString city,
                     Callback<EditProfileResponse> callback);

    /**
     * As above, with a new avatar picture (JPEG).
     */
    @Multipart
    @POST("/ServiceAccount.php?method=editProfile&format=json")
    void editProfile(@Part("firstname") TypedString firstName, @Part("lastname") TypedString lastName,
                     @Part("cb_country") TypedString countryId, @Part("cb_gender") TypedString genderId,
                     @Part("birthDate") TypedString birthDate, @Part("city") TypedString city,
                     @Part("avatar") TypedFile avatar, Callback<EditProfileResponse> callback);

    /**
     * Goes through editProfile with the password part only, which is why it answers an
     * EditProfileResponse. The request itself is authorized with the old password.
     */
    @Multipart
    @POST("/ServiceAccount.php?method=editProfile&format=json")
    void changePassword(@Part("password") TypedString password, Callback<EditProfileResponse> callback);

    /**
     * Runs on the calling thread (AddSpotPhotoService's worker). timestamp is UTC,
     * "yyyy-MM-dd HH:mm:ss".
     */
    @Multipart
    @POST("/ServiceAccount.php?method=addLogPhoto&format=json")
    AddLogPhotoResponse blockingAddLogPhoto(@Part("spot_id") TypedString spotId, @Part("lbk_id") TypedString logId,
                                            @Part("caption") TypedString caption, @Part("timestamp") TypedString timestamp,
                                            @Part("photo") TypedFile photo);

    @Multipart
    @POST("/ServiceAccount.php?method=addSpotPhoto&format=json")
    AddSpotPhotoResponse blockingAddSpotPhoto(@Part("spot_id") TypedString spotId, @Part("caption") TypedString caption,
                                              @Part("timestamp") TypedString timestamp, @Part("photo") TypedFile photo);
}
