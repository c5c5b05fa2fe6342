/*
 * Copies the Location extra into AddSpotActivity.location and leaves the field untouched when no
 * value is found.
 */
package com.torbera.activity;

import com.f2prateek.dart.Dart.Finder;
import com.torbera.api.model.base.Location;

public class AddSpotActivity$$ExtraInjector {
    public static void inject(Finder finder, AddSpotActivity target, Object source) {
        Object value = null;

        value = finder.getExtra(source, "Location");
        if (value != null) {
            target.location = (Location) value;
        }
    }
}
