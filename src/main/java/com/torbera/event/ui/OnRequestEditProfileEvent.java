package com.torbera.event.ui;

/**
 * The event that is dispatched when the user wants to edit his profile.
 */
public class OnRequestEditProfileEvent {

}
