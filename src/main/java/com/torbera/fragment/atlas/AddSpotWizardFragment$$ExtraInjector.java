/*
 * Casts the value obtained for the "Location" key to Location and stores it in target.location,
 * leaving the field unchanged when that value is null.
 */
package com.torbera.fragment.atlas;

import com.f2prateek.dart.Dart.Finder;
import com.torbera.api.model.base.Location;

public class AddSpotWizardFragment$$ExtraInjector {
    public static void inject(Finder finder, AddSpotWizardFragment target, Object source) {
        Object value = null;
        value = finder.getExtra(source, "Location");
        if (value != null) {
            target.location = (Location) value;
        }
    }
}
