package com.torbera.event.account;

/**
 * Asks for the current user to be logged out.
 */
public class OnLogoutEvent {

    /**
     * Carries no data; subscribers react to the event type alone.
     */
    public OnLogoutEvent() {
    }
}
