// Plain stand-in for Google+ of Google Play services (Person), written from the app's calls.
package com.google.android.gms.plus.model.people;

/** A Google+ profile. */
public interface Person {
    String getId();

    String getDisplayName();

    Name getName();

    /** The birthday as YYYY-MM-DD, or null. */
    String getBirthday();

    interface Name {
        String getGivenName();

        String getFamilyName();
    }
}
