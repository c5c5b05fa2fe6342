package com.torbera.event.account;

import com.google.android.gms.plus.model.people.Person;
import com.google.common.base.MoreObjects;

/**
 * Announces the Google account and Google+ person the registration wizard was given.
 */
public class OnGooglePlusIdentificationEvent {

    // the e-mail of the Google account
    public String email;

    // the Google+ person, null when there is none
    public Person user;

    /**
     * Constructor.
     *
     * @param email The e-mail of the Google account
     * @param user  The Google+ person
     */
    public OnGooglePlusIdentificationEvent(String email, Person user) {
        this.email = email;
        this.user = user;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("email", this.email)
                .toString();
    }
}
