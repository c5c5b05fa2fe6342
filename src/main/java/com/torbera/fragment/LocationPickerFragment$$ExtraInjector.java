/*
 * Applies the MiniMapFragment extras first, then copies an optional Location extra into location,
 * leaving the field untouched when that extra is absent.
 */
package com.torbera.fragment;

import com.f2prateek.dart.Dart.Finder;
import com.torbera.api.model.base.Location;
import com.torbera.fragment.atlas.MiniMapFragment$$ExtraInjector;

public class LocationPickerFragment$$ExtraInjector {
  public static void inject(Finder finder, LocationPickerFragment target, Object source) {
    MiniMapFragment$$ExtraInjector.inject(finder, target, source);

    Object temp;
    temp = finder.getExtra(source, "Location");
    if (temp != null) {
      target.location = (Location) temp;
    }
  }
}
