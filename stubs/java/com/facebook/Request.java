// Plain stand-in for the Facebook SDK 3 sign-in (Request), written from the app's calls.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

/**
 * A Graph API request. The stand-in reaches no Facebook service: run, a request answers its
 * callback on the main thread with no user and a Response that holds the error.
 */
public class Request {
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.callback = callback;
    }

    /** Asks for the user the session is logged in as. */
    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    public void executeAsync() {
        final Response response = new Response(this, new IllegalStateException(
                "Facebook is not available: the request for \"me\" was not sent"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (callback != null) {
                    callback.onCompleted(null, response);
                }
            }
        });
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }
}
