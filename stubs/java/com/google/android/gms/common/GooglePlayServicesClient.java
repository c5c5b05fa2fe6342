// Plain stand-in for Google Play services (GooglePlayServicesClient), written from the app's calls.
package com.google.android.gms.common;

import android.os.Bundle;

/** A client of a Play services service; the app uses only its listener interfaces. */
public interface GooglePlayServicesClient {

    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onDisconnected();
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
