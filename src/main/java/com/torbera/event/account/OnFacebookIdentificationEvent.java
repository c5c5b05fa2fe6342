package com.torbera.event.account;

import com.facebook.model.GraphUser;
import com.google.common.base.MoreObjects;

/**
 * Announces the Facebook user the registration wizard was given; the user is stored as given.
 */
public class OnFacebookIdentificationEvent {

    // the Facebook user
    public GraphUser user;

    /**
     * Constructor.
     *
     * @param user The Facebook user
     */
    public OnFacebookIdentificationEvent(GraphUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("user", this.user)
                .toString();
    }
}
