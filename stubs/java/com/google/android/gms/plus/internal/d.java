// Plain stand-in for Google+ sign-in of Google Play services (the remote Plus service, named d
// as RegistrationActivity calls it), written from the app's calls.
package com.google.android.gms.plus.internal;

import android.os.RemoteException;

import java.util.List;

/** The remote Plus service a connected client (e) talks to. */
public interface d {
    /** Loads the people with the given ids ("me" is the signed-in user) and answers the callback. */
    void a(e$e callback, List<String> personIds) throws RemoteException;
}
