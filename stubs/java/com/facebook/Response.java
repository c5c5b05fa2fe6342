// Plain stand-in for the Facebook SDK 3 sign-in (Response), written from the app's calls.
package com.facebook;

/** The answer to a Request: here always the error that kept it from being sent. */
public class Response {
    private final Request request;
    private final Exception error;

    Response(Request request, Exception error) {
        this.request = request;
        this.error = error;
    }

    @Override public String toString() {
        return "Response{request=" + request + ", error=" + error + "}";
    }
}
