/*
 * Deserializes the reply of both AccountService.login and blockingLogin, which share one endpoint,
 * into a BaseResponse carrying the User, through the Jackson deserializer bound by
 * @JsonDeserialize.
 */
package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.account.User;

/**
 * Reply of the login call: the logged-in user with profile, logbook, trips and favourites.
 */
@JsonDeserialize(using = LoginResponse.Deserializer.class)
public class LoginResponse extends BaseResponse<User> {

    public static class Deserializer extends ItemResponseDeserializer<User, LoginResponse> {
        public Deserializer() {
            // One deserializer serves both login calls because they hit the same method; "user" is
            // the payload key.
            super(LoginResponse.class, "WDServiceAccount", "login", "user");
        }

        @Override
        protected TypeReference<User> getDataTypeReference() {
            // Keeps User as a runtime type for Jackson.
            return new TypeReference<User>(){};
        }
    }

}
