// Plain stand-in for the Facebook SDK 3 sign-in (UiLifecycleHelper), written from the app's calls.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Ties the active Session to a screen's life: makes an active session if there is none, and
 * lets the callback hear the active session while the screen is resumed.
 */
public class UiLifecycleHelper {
    private final Activity activity;
    private final Session.StatusCallback callback;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (Session.getActiveSession() == null) {
            Session.setActiveSession(new Session(activity));
        }
    }

    public void onResume() {
        final Session session = Session.getActiveSession();
        if (session != null) {
            session.addCallback(callback);
        }
    }

    public void onPause() {
        final Session session = Session.getActiveSession();
        if (session != null) {
            session.removeCallback(callback);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** The stand-in's sessions hold no token, so there is nothing to save. */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        onPause();
    }
}
