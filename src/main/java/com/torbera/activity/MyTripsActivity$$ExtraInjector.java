/*
 * Copies the ChooserModeEnabled extra into MyTripsActivity.chooserModeEnabled. The value finder.getExtra
 * returns for that key is cast to Boolean; a null value throws IllegalStateException instead of
 * defaulting to false, so the activity must be started through createIntent or
 * createChooserIntent.
 */
package com.torbera.activity;

/**
 * Utillity to inject extras fields for a given activity.
 */
public class MyTripsActivity$$ExtraInjector {
  public static void inject(final com.f2prateek.dart.Dart.Finder finder, 
    final com.torbera.activity.MyTripsActivity target, final Object source) { 
    Object result = finder.getExtra(source, "ChooserModeEnabled");
    if (result == null) { throw new IllegalStateException("Required extra with key 'ChooserModeEnabled' for field 'isChooserModeEnabled' was not found. If this extra is optional add '@Optional' annotation."); }
    target.chooserModeEnabled = (java.lang.Boolean) result;
  }
}
