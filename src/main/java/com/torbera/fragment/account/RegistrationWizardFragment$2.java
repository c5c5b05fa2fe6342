package com.torbera.fragment.account;

import com.squareup.otto.Produce;
import com.torbera.event.account.OnRegistrationDataUpdatedEvent;

class RegistrationWizardFragment$2 {

    final RegistrationWizardFragment fragment;

    RegistrationWizardFragment$2(RegistrationWizardFragment registrationwizardfragment) {
        fragment = registrationwizardfragment;
    }

    @Produce
    public OnRegistrationDataUpdatedEvent initialRegistrationDataUpdatedEvent()
    {
        // Wraps the live registrationData object, not a copy, so receivers see later changes to
        // it.
        return new OnRegistrationDataUpdatedEvent(fragment.registrationData);
    }
}
