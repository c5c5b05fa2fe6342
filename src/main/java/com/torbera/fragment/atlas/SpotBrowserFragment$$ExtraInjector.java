/*
 * Copies two required Boolean extras, keyed EnableGlobalSpotSearch and RememberBoundingBox, from a
 * source bundle into the matching fields of a SpotBrowserFragment through Dart's finder.
 */
package com.torbera.fragment.atlas;

import com.f2prateek.dart.Dart;

public class SpotBrowserFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.torbera.fragment.atlas.SpotBrowserFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "EnableGlobalSpotSearch");
    // Either key missing throws IllegalStateException, and if only the second is missing the first
    // field has already been set; the cast assumes a Boolean was stored.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'EnableGlobalSpotSearch' for field 'enableGlobalSpotSearch' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.enableGlobalSpotSearch = (Boolean) object;
    object = finder.getExtra(source, "RememberBoundingBox");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'RememberBoundingBox' for field 'rememberBoundingBox' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.rememberBoundingBox = (Boolean) object;
  }
}
