/*
 * Copies the required "EnableGlobalSpotSearch" extra from a source into the fragment's
 * enableGlobalSpotSearch field, throwing IllegalStateException if the finder yields null for that
 * key, and casting the value to Boolean.
 */
package com.torbera.fragment.atlas;

import com.f2prateek.dart.Dart;

public class SpotCollectionLoaderFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.torbera.fragment.atlas.SpotCollectionLoaderFragment target, Object source) {
    Object value;
    value = finder.getExtra(source, "EnableGlobalSpotSearch");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'EnableGlobalSpotSearch' for field 'enableGlobalSpotSearch' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.enableGlobalSpotSearch = (Boolean) value;
  }
}
