// Plain stand-in for the Facebook SDK 3 sign-in (SessionState), written from the app's calls.
package com.facebook;

/** The life of a Session: made, then open, or closed because the login failed. */
public enum SessionState {
    CREATED,
    OPENED,
    CLOSED_LOGIN_FAILED;

    public boolean isOpened() {
        return this == OPENED;
    }
}
