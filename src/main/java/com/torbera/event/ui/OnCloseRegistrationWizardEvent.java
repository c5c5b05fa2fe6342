package com.torbera.event.ui;

/**
 * The event emitted when the registration wizard is closed.
 */
public class OnCloseRegistrationWizardEvent {

    /**
     * Carries no data; subscribers react to the event type alone.
     */
    public OnCloseRegistrationWizardEvent() {
    }
}
