package com.torbera.api.base;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.torbera.api.ApiResponse;

/**
 * Starts as a success with no data and no error message; the deserializer sets either data or the
 * message, never both.
 */
public abstract class BaseResponse<T> implements ApiResponse<T> {
    protected boolean isSuccessful = true;
    protected Optional<String> errorMessage = Optional.e();
    protected Optional<T> data = Optional.e();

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
        this.errorMessage = Optional.c(errorMessage);
    }

    public void setData(T data) {
        this.data = Optional.c(data);
    }

    @Override
    public String toString() {
        // Data is unwrapped for display while the message stays wrapped.
        return Objects.a(this)
                .a("data", data.b())
                .a("errorMessage", errorMessage)
                .a("isSuccessful", isSuccessful)
                .toString();
    }
}
