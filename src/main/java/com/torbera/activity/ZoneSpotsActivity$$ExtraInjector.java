/*
 * Reads the required "com.torbera.Country" and "com.torbera.Zone" extras from source into
 * target.country and target.zone. Each missing key throws IllegalStateException, and country is
 * checked first, so a missing country fails before zone is read; after a normal return both fields
 * are non-null.
 */
package com.torbera.activity;

import com.f2prateek.dart.Dart.Finder;

public class ZoneSpotsActivity$$ExtraInjector {
  public static void inject(Finder finder, ZoneSpotsActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "com.torbera.Country");
    if (value != null) {
      target.country = (com.torbera.api.model.country.CountryOverview) value;
    } else {
      throw new IllegalStateException("Required extra with key 'com.torbera.Country' for field 'country' was not found. If this extra is optional add '@Optional' annotation.");
    }
    value = finder.getExtra(source, "com.torbera.Zone");
    if (value != null) {
      target.zone = (com.torbera.api.model.country.Zone) value;
    } else {
      throw new IllegalStateException("Required extra with key 'com.torbera.Zone' for field 'zone' was not found. If this extra is optional add '@Optional' annotation.");
    }
  }
}
