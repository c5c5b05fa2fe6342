package com.torbera.event.account;

import com.google.common.base.MoreObjects;

/**
 * Announces the e-mail the user picked among the device's accounts for the registration.
 */
public class OnVerifiedEmailProvidedEvent {

    // the picked e-mail
    public String email;

    /**
     * Constructor.
     *
     * @param email The picked e-mail
     */
    public OnVerifiedEmailProvidedEvent(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("email", this.email)
                .toString();
    }
}
