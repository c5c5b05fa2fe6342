// Plain stand-in for Google+ sign-in of Google Play services (client settings, named i as
// RegistrationActivity calls it), written from the app's calls.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The settings a PlusClient.Builder collects, passed field by field into a session (h). */
public final class i {
    /** Account name; null until set. */
    public String a;
    /** Scopes asked for. */
    public final List<String> b = new ArrayList<String>();
    /** App activity types the client may write. */
    public String[] c = new String[0];
    /** Package the sign-in is made for. */
    public String d;
    /** Package that calls. */
    public String e;
    /** Features the client needs. */
    public String[] f = new String[0];
    /** Application name; none. */
    public String g;
    /** Extra settings. */
    public Bundle h = new Bundle();

    public i(Context context) {
        this.d = context.getPackageName();
        this.e = context.getPackageName();
    }
}
