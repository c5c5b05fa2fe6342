// Plain stand-in for the Facebook SDK 3 sign-in (GraphUser), written from the app's calls.
package com.facebook.model;

/** A Facebook user as the Graph API describes it; fields it has no getter for via getProperty. */
public interface GraphUser {
    String getId();

    String getName();

    String getFirstName();

    String getLastName();

    /** The birthday as MM/DD/YYYY, or null. */
    String getBirthday();

    /** Any field of the user by its Graph API name, e.g. "email"; null when absent. */
    Object getProperty(String propertyName);
}
