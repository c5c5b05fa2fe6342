// Plain stand-in for Crashlytics (crash reporting), written from the app's calls: a no-op, since
// no reporting service is reached.
package com.crashlytics.android;

import android.content.Context;

public final class Crashlytics {
    private Crashlytics() {
    }

    public static void start(Context context) {
    }

    public static void log(String message) {
    }

    public static void log(int priority, String tag, String message) {
    }

    public static void logException(Throwable throwable) {
    }
}
