/*
 * Copies the "Log" extra from the source into the fragment's log field, and leaves the field
 * untouched when the extra is absent.
 */
package com.torbera.fragment.logbook;

import com.f2prateek.dart.Dart;
import com.torbera.api.model.log.Log;

public class EditLogFragment$$ExtraInjector {

    public static void inject(Dart.Finder finder, EditLogFragment target, Object source) {
        Object extra;

        extra = finder.getExtra(source, "Log");
        if (extra != null) {
            target.log = (Log) extra;
        }
    }
}
