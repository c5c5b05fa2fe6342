// Plain stand-in for Google+ sign-in of Google Play services (the people-loaded adapter that
// RegistrationActivity names PlusClient$6), written from the app's calls.
package com.google.android.gms.plus;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.model.people.PersonBuffer;

/** Hands the people loaded for a PlusClient on to the app's listener. */
public final class PlusClient$6 implements PlusClient.OnPeopleLoadedListener {
    private final PlusClient.OnPeopleLoadedListener listener;

    public PlusClient$6(PlusClient client, PlusClient.OnPeopleLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPeopleLoaded(ConnectionResult status, PersonBuffer personBuffer, String nextPageToken) {
        listener.onPeopleLoaded(status, personBuffer, nextPageToken);
    }
}
