/*
 * Loading event for the User, holding a Status and data that the one-argument constructor leaves
 * absent.
 */
package com.torbera.event.loading;

import com.google.common.base.Optional;
import com.torbera.api.model.account.User;

public class OnUserLoadingEvent extends OnDataLoadingEvent<User> {
    public OnUserLoadingEvent(Status status) {
        super(status);
    }

    public OnUserLoadingEvent(Status status, Optional<User> data) {
        super(status, data);
    }
}
