/*
 * Copies the required ChooserModeEnabled extra into isChooserModeEnabled and throws
 * IllegalStateException when it is absent. Both intent factories always write the extra, so
 * launches through them never fail here.
 */
package com.torbera.activity;

import com.f2prateek.dart.Dart.Finder;

public class CountryExplorerActivity$$ExtraInjector {
    public static void inject(Finder finder, CountryExplorerActivity target, Object source) {
      Object value = null;

        value = finder.getExtra(source, "ChooserModeEnabled");
      if ( value == null ) {
        throw new IllegalStateException("Required extra with key 'ChooserModeEnabled' for field 'isChooserModeEnabled' was not found. If this extra is optional add '@Optional' annotation.");
      } else {
        target.isChooserModeEnabled = (Boolean) value;
      }
    }
}
