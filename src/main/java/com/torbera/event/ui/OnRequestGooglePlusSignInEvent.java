package com.torbera.event.ui;

/**
 * The event that is dispatched when the user want to sign in with Google+.
 */
public class OnRequestGooglePlusSignInEvent {

}
