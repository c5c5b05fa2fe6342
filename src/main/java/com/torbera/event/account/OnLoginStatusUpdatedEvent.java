package com.torbera.event.account;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.account.User;

/**
 * Announces the login status: the logged-in user, or none when nobody is logged in (or while a
 * login is still under way).
 */
public class OnLoginStatusUpdatedEvent {

    // the logged-in user, null when nobody is logged in
    public User user;

    /**
     * Constructor for "nobody logged in (yet)".
     */
    public OnLoginStatusUpdatedEvent() {
        this(null);
    }

    /**
     * Constructor.
     *
     * @param user The logged-in user, or null
     */
    public OnLoginStatusUpdatedEvent(User user) {
        this.user = user;
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public User getUser() {
        return user;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("user", this.user)
                .toString();
    }
}
