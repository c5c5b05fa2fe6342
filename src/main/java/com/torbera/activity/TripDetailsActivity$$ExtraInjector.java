/*
 * Copies the required "com.torbera.Trip" extra from source into target.trip and throws
 * IllegalStateException when it is absent, so after a normal return trip is non-null.
 */
package com.torbera.activity;

import com.f2prateek.dart.Dart.Finder;

public class TripDetailsActivity$$ExtraInjector {
  public static void inject(Finder finder, TripDetailsActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "com.torbera.Trip");
    if (value != null) {
      target.trip = (com.torbera.api.model.log.TripOverview) value;
    } else {
      throw new IllegalStateException("Required extra with key 'com.torbera.Trip' for field 'trip' was not found. If this extra is optional add '@Optional' annotation.");
    }
  }
}
