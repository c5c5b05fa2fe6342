/*
 * Copies the required "Trip" extra from the source into the fragment's trip field and casts it to
 * TripOverview. It throws IllegalStateException when the extra is missing.
 */
package com.torbera.fragment.logbook;

import com.f2prateek.dart.Dart.Finder;

public class TripDetailsFragment$$ExtraInjector {
    public static void inject(Finder finder, TripDetailsFragment target, Object source) {
        Object value = null;
        value = finder.getExtra(source, "Trip");
        if (value == null) {
          throw new IllegalStateException("Required extra with key 'Trip' for field 'trip' was not found. If this extra is optional" +
              " add '@Optional' annotation.");
        }
        target.trip = (com.torbera.api.model.log.TripOverview)value;
    }
}
