// Plain stand-in for Google+ sign-in of Google Play services (the people-loaded callback that
// RegistrationActivity names e$e), written from the app's calls.
package com.google.android.gms.plus.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.plus.PlusClient$6;
import com.google.android.gms.plus.model.people.PersonBuffer;

/** Receives the people a request loaded and passes them, with their status, to the listener. */
public final class e$e {
    private final PlusClient$6 listener;

    public e$e(e client, PlusClient$6 listener) {
        this.listener = listener;
    }

    /** Answers the request with the people held and the token of the next page, if any. */
    public void a(DataHolder people, String nextPageToken) {
        final ConnectionResult status = new ConnectionResult(people.getStatusCode(), null);
        listener.onPeopleLoaded(status, new PersonBuffer(people), nextPageToken);
    }
}
