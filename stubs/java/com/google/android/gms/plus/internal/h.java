// Plain stand-in for Google+ sign-in of Google Play services (the session settings, named h as
// RegistrationActivity calls it), written from the app's calls.
package com.google.android.gms.plus.internal;

import android.os.Bundle;

/** The settings of one Google+ session, as taken from the builder's settings (i). */
public final class h {
    final String accountName;
    final String[] scopes;
    final String[] visibleActivities;
    final String[] requiredFeatures;
    final String packageName;
    final String callingPackageName;
    final String applicationName;
    final Bundle extras;

    public h(String accountName, String[] scopes, String[] visibleActivities, String[] requiredFeatures,
            String packageName, String callingPackageName, String applicationName, Bundle extras) {
        this.accountName = accountName;
        this.scopes = scopes;
        this.visibleActivities = visibleActivities;
        this.requiredFeatures = requiredFeatures;
        this.packageName = packageName;
        this.callingPackageName = callingPackageName;
        this.applicationName = applicationName;
        this.extras = extras;
    }
}
