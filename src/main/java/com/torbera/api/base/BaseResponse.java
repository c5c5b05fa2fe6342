/*
 * Holds the result of one API call, which is a success flag plus an optional payload and an
 * optional error message, all read through the ApiResponse interface. A new instance counts as
 * successful and has neither data nor message. The deserializer then sets the flag and fills one
 * of the two fields.
 */
package com.torbera.api.base;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.torbera.api.ApiResponse;

public abstract class BaseResponse<T> implements ApiResponse<T> {
    protected boolean isSuccessful = true;
    protected Optional<String> errorMessage = Optional.absent();
    protected Optional<T> data = Optional.absent();

    @Override
    public boolean isSuccessful() {
        return isSuccessful;
    }

    @Override
    public Optional<T> getData() {
        return data;
    }

    @Override
    public Optional<String> getErrorMessage() {
        return errorMessage;
    }

    public void setSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public void setErrorMessage(String errorMessage) {
        // A null message is stored as absent, so getErrorMessage never returns null.
        this.errorMessage = Optional.fromNullable(errorMessage);
    }

    public void setData(T data) {
        this.data = Optional.fromNullable(data);
    }

    @Override
    public String toString() {
        // Prints only whether data is present, not the payload itself.
        return MoreObjects.toStringHelper(this)
                .add("data", data.isPresent())
                .add("errorMessage", errorMessage)
                .add("isSuccessful", isSuccessful)
                .toString();
    }
}
