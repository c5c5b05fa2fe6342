// Plain stand-in for Google+ sign-in of Google Play services (the client implementation, named
// e as RegistrationActivity calls it), written from the app's calls.
package com.google.android.gms.plus.internal;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

/**
 * The client that connects to the Plus service. The method names are those RegistrationActivity
 * calls: d() connect, e() is connected, g() disconnect, c() account name, h() check connected,
 * i() the service. This stand-in reaches no Plus service: d() reports a failure without a
 * resolution (SERVICE_MISSING) to the failure listener, so the client never connects and the
 * connection callbacks are never called.
 */
public final class e {
    private final GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener;
    private final h session;
    /** The service while connected; none is ever reached. */
    private d service;

    public e(Context context, GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks,
            GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener, h session) {
        this.connectionFailedListener = connectionFailedListener;
        this.session = session;
    }

    /** Connects: no Plus service is to be had, so the failure listener hears SERVICE_MISSING. */
    public void d() {
        connectionFailedListener.onConnectionFailed(
                new ConnectionResult(ConnectionResult.SERVICE_MISSING, null));
    }

    /** Whether the client is connected. */
    public boolean e() {
        return service != null;
    }

    /** Disconnects. */
    public void g() {
        service = null;
    }

    /** The name of the signed-in account. */
    public String c() {
        h();
        return session.accountName;
    }

    /** Throws unless connected. */
    public void h() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    /** The service of a connected client. */
    public d i() {
        h();
        return service;
    }
}
