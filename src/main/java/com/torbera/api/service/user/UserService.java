package com.torbera.api.service.user;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Retrofit service for user accounts
 */
public interface UserService {

    // ------------------------------------------------------ Implementation

    @GET("/ServiceUser.php?method=registerUser&format=json&fname=firstname&lname=lastname&sso=1")
    void createUserAccount(@Query("email") String email, @Query("username") String username, @Query("password") String password, Callback<AddUserResponse> cb);

}
