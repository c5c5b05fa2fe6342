/*
 * Fills the fragment from its arguments. The parent injector runs first, then "TripList" is copied
 * into tripList when present; otherwise tripList stays null.
 */
package com.torbera.fragment.logbook;

import com.f2prateek.dart.Dart;

public class EmbeddedTripCollectionFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.torbera.fragment.logbook.EmbeddedTripCollectionFragment target, Object source) {
    // Superclass extras, including the display limit, are injected before tripList.
    com.torbera.fragment.EmbeddedFragment$$ExtraInjector.inject(finder, target, source);

    Object value = null;
    value = finder.getExtra(source, "TripList");
    if (value != null) {
      target.tripList = (com.torbera.api.model.log.TripList) value;
    }
  }
}
