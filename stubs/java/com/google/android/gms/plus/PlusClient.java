// Plain stand-in for Google+ sign-in of Google Play services (PlusClient), written from the app's calls.
package com.google.android.gms.plus;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.internal.e;
import com.google.android.gms.plus.internal.i;
import com.google.android.gms.plus.model.people.PersonBuffer;

/**
 * The Google+ client. RegistrationActivity builds it from the parts of a Builder and works on
 * its client (field a) directly; those internal names are kept as the app calls them. The
 * stand-in reaches no Google+ service: connecting reports a failure without a resolution.
 */
public class PlusClient {
    /** The client that does the work. */
    public final e a;

    public PlusClient(e client) {
        this.a = client;
    }

    public interface OnPeopleLoadedListener {
        void onPeopleLoaded(ConnectionResult status, PersonBuffer personBuffer, String nextPageToken);
    }

    /** Collects what a client is built from; RegistrationActivity reads the fields a to d. */
    public static class Builder {
        public final Context a;
        public final GooglePlayServicesClient.ConnectionCallbacks b;
        public final GooglePlayServicesClient.OnConnectionFailedListener c;
        public final i d;

        public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks,
                GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener) {
            this.a = context;
            this.b = connectionCallbacks;
            this.c = connectionFailedListener;
            this.d = new i(context);
        }
    }
}
