/*
 * Copies the "Trip" argument into the fragment's trip field only when it is present, so
 * onCreateView can create a default trip otherwise.
 */
package com.torbera.fragment.logbook;

import com.f2prateek.dart.Dart;

public class EditTripFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.torbera.fragment.logbook.EditTripFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "Trip");
    if (value != null) {
      target.trip = (com.torbera.api.model.log.TripOverview) value;
    }
  }
}
