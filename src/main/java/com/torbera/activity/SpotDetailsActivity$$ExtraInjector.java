/*
 * Copies the required spot extra from the given source into the activity's spot field. It throws
 * IllegalStateException when the extra is absent.
 */
package com.torbera.activity;

import com.f2prateek.dart.Dart;

public class SpotDetailsActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, SpotDetailsActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "com.torbera.Spot");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'com.torbera.Spot' for field 'spot' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.spot = (com.torbera.api.model.spot.SpotOverview)value;

  }
}
