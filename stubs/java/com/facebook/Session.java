// Plain stand-in for the Facebook SDK 3 sign-in (Session), written from the app's calls.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Facebook login session. The stand-in reaches no Facebook service: opening a session (or
 * asking for more permissions) fails, and the callbacks hear CLOSED_LOGIN_FAILED with the
 * reason. No permission is ever granted.
 */
public class Session {
    private static Session activeSession;

    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
    private final List<String> permissions = new ArrayList<String>();
    private SessionState state = SessionState.CREATED;

    public Session(Context context) {
    }

    /** The session the app works with, or null before one is made. */
    public static Session getActiveSession() {
        return activeSession;
    }

    static void setActiveSession(Session session) {
        activeSession = session;
    }

    /** Makes a new active session and tries to log it in with the read permissions asked for. */
    public static Session openActiveSession(Context context, Fragment fragment, boolean allowLoginUI,
            List<String> permissions, StatusCallback callback) {
        final Session session = new Session(context);
        setActiveSession(session);
        session.addCallback(callback);
        session.failLogin(new UnsupportedOperationException(
                "Facebook login is not available: no Facebook service is reached (asked for " + permissions + ")"));
        return session;
    }

    public final boolean isOpened() {
        return state.isOpened();
    }

    public final List<String> getPermissions() {
        return Collections.unmodifiableList(permissions);
    }

    public final boolean isPermissionGranted(String permission) {
        return permissions.contains(permission);
    }

    public final void requestNewReadPermissions(NewPermissionsRequest request) {
        failLogin(new UnsupportedOperationException(
                "Facebook login is not available: cannot ask for " + request.permissions));
    }

    /** Whether the result was the answer to this session's login; the stand-in starts none. */
    public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    final void addCallback(StatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    final void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    private void failLogin(Exception reason) {
        state = SessionState.CLOSED_LOGIN_FAILED;
        for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
            callback.call(this, state, reason);
        }
    }

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    /** Asks an open session for more read permissions, on behalf of a fragment. */
    public static final class NewPermissionsRequest {
        final Fragment fragment;
        final List<String> permissions;

        public NewPermissionsRequest(Fragment fragment, List<String> permissions) {
            this.fragment = fragment;
            this.permissions = permissions;
        }
    }
}
