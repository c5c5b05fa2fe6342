package com.torbera.event.account;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.account.RegistrationData;

/**
 * Announces that the registration wizard's shared data changed; the data is the wizard's own
 * instance, not a copy.
 */
public class OnRegistrationDataUpdatedEvent {

    // the wizard's data
    public RegistrationData registrationData;

    /**
     * Constructor.
     *
     * @param registrationData The wizard's data
     */
    public OnRegistrationDataUpdatedEvent(RegistrationData registrationData) {
        this.registrationData = registrationData;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("registrationData", this.registrationData)
                .toString();
    }
}
