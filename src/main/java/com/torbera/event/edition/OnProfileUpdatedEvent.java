package com.torbera.event.edition;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.account.Profile;

/**
 * Announces that the user's profile was changed on the server; the profile is stored as given.
 */
public class OnProfileUpdatedEvent {

    // changed profile
    public Profile profile;

    /**
     * Constructor.
     *
     * @param profile The changed profile
     */
    public OnProfileUpdatedEvent(Profile profile) {
        this.profile = profile;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("profile", this.profile)
                .toString();
    }
}
