// Plain stand-in for Google Play services (ConnectionResult), written from the app's calls.
package com.google.android.gms.common;

import android.app.PendingIntent;

/** The outcome of a connection attempt: a status code and, maybe, an intent that resolves it. */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int INTERNAL_ERROR = 8;

    /** The status code, read by RegistrationActivity under this name. */
    public final int c;
    private final PendingIntent resolution;

    public ConnectionResult(int statusCode, PendingIntent resolution) {
        this.c = statusCode;
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return c != SUCCESS && resolution != null;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    @Override public String toString() {
        return "ConnectionResult{statusCode=" + c + ", resolution=" + resolution + "}";
    }
}
