package com.torbera.api;

import com.google.common.base.Optional;

/**
 * What every API reply offers: a success flag, the data on success, and the server's message on
 * failure.
 */
public interface ApiResponse<T> {

    boolean isSuccessful();

    Optional<T> getData();

    Optional<String> getErrorMessage();
}
