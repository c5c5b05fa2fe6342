/*
 * Copies the required CountryOverview extra into countryOverview. It throws IllegalStateException
 * when the extra is missing, so the activity can use the field without null checks. The key must
 * match the one written by CountryDetailsActivity.newIntent.
 */
package com.torbera.activity;

import com.f2prateek.dart.Dart.Finder;
import com.torbera.api.model.country.CountryOverview;

public class CountryDetailsActivity$$ExtraInjector {
    public static void inject(Finder finder, CountryDetailsActivity target, Object source) {
      Object value = null;

        value = finder.getExtra(source, "com.torbera.Country");
      if ( value == null ) {
        throw new IllegalStateException("Required extra with key 'com.torbera.Country' for field 'country' was not found. If this extra is optional add '@Optional' annotation.");
      } else {
        target.countryOverview = (CountryOverview) value;
      }
    }
}
