package com.torbera.api.service.user;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Retrofit service for user accounts
 */
public interface UserService {

    // ------------------------------------------------------ Implementation

    @FormUrlEncoded
    @POST("/ServiceUser.php?method=registerUser&format=json&fname=firstname&lname=lastname&sso=1")
    void createUserAccount(@Field("email") String email, @Field("username") String username, @Field("password") String password, Callback<AddUserResponse> cb);

}
