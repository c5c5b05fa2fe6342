/*
 * Reads the optional "com.torbera.Country", "com.torbera.Zone" and "com.torbera.Spot" extras into
 * SpotAtlasActivity's fields; an absent extra leaves its field null (createIntent passes none).
 */
package com.torbera.activity;

import com.f2prateek.dart.Dart.Finder;

public class SpotAtlasActivity$$ExtraInjector {
  public static void inject(Finder finder, SpotAtlasActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "com.torbera.Country");
    if (value != null) {
      target.country = (com.torbera.api.model.country.CountryOverview) value;
    }
    value = finder.getExtra(source, "com.torbera.Zone");
    if (value != null) {
      target.zone = (com.torbera.api.model.country.Zone) value;
    }
    value = finder.getExtra(source, "com.torbera.Spot");
    if (value != null) {
      target.spot = (com.torbera.api.model.spot.SpotOverview) value;
    }
  }
}
