/*
 * Copies three required Boolean extras from a source object onto a SpotMapFragment through a
 * Dart.Finder, and throws IllegalStateException at the first one that is missing.
 */
package com.torbera.fragment.atlas;

import com.f2prateek.dart.Dart;

public class SpotMapFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, SpotMapFragment target, Object source) {
    Object value;

    // Keys are checked in this order, so with several missing the error names
    // CenterOnCurrentLocation; any field set before a failure keeps its new value.
    value = finder.getExtra(source, "CenterOnCurrentLocation");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CenterOnCurrentLocation' for field 'centerOnCurrentLocation' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The cast unboxes into a primitive boolean field, so an extra of another type fails here with
    // ClassCastException.
    target.centerOnCurrentLocation = (Boolean) (value);

    value = finder.getExtra(source, "EnableMapBoundsWatch");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'EnableMapBoundsWatch' for field 'enableMapBoundsWatch' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.enableMapBoundsWatch = (Boolean) (value);

    value = finder.getExtra(source, "RememberBoundingBox");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'RememberBoundingBox' for field 'rememberBoundingBox' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.rememberBoundingBox = (Boolean) (value);
  }
}
