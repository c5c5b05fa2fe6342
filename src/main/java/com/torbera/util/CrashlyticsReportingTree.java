/*
 * Forwards Timber warnings and errors to Crashlytics as log lines, and adds the throwable as a
 * logged exception when one is given. The HollowTree base leaves the other levels doing nothing.
 */
package com.torbera.util;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

/**
 * A Timber tree that passes warnings and errors to Crashlytics; other levels are dropped.
 */
public class CrashlyticsReportingTree extends Timber.HollowTree {

    @Override
    public void w(String message, Object... args) {
        report(null, message, args);
    }

    @Override
    public void w(Throwable t, String message, Object... args) {
        report(t, message, args);
    }

    @Override
    public void e(String message, Object... args) {
        report(null, message, args);
    }

    @Override
    public void e(Throwable t, String message, Object... args) {
        report(t, message, args);
    }

    private static void report(Throwable t, String message, Object... args) {
        // Formatting only when args are given keeps a bare message containing a stray % from
        // making String.format throw.
        Crashlytics.log(args.length == 0 ? message : String.format(message, args));
        if (t != null) {
            Crashlytics.logException(t);
        }
    }
}
