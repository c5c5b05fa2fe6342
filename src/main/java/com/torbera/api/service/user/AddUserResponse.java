/*
 * Maps the JSON reply of the user registration call onto a BaseResponse whose data is a String.
 * Jackson is pointed at the nested item deserializer, which supplies the target class, the three
 * name strings and the data type to ItemResponseDeserializer.
 */
package com.torbera.api.service.user;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.base.ItemResponseDeserializer;

/**
 * Response of the user registration call
 */
@JsonDeserialize(using = AddUserResponse.Deserializer.class)
public class AddUserResponse extends BaseResponse<String> {

    // ------------------------------------------------------ Implementation

    public static class Deserializer extends ItemResponseDeserializer<String, AddUserResponse> {

        public Deserializer() {
            super(AddUserResponse.class, "WDServiceUser", "registerUser", "message");
        }

        @Override
        protected TypeReference<String> getDataTypeReference() {
            // The anonymous subclass keeps the generic argument String readable at runtime, which
            // a plain class literal could not carry.
            return new TypeReference<String>() { };
        }

    }

}
