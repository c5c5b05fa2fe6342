package com.torbera.api.service.account;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;
import com.torbera.api.model.account.Profile;

/**
 * Reply of editing the profile (and of changing the password, which goes through the same method): the profile as the server stored it.
 */
@JsonDeserialize(using = EditProfileResponse.Deserializer.class)
public class EditProfileResponse extends BaseResponse<Profile> {

    public static class Deserializer extends ItemResponseDeserializer<Profile, EditProfileResponse> {
        public Deserializer() {
            super(EditProfileResponse.class, "WDServiceAccount", "editProfile", "profile");
        }

        @Override
        protected TypeReference<Profile> getDataTypeReference() {
            return new TypeReference<Profile>(){};
        }
    }

}
