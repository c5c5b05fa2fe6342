/*
 * Copies the required "SpotOverview" extra from a source into the fragment's spot field, throwing
 * IllegalStateException if it is absent and casting the value to SpotOverview.
 */
package com.torbera.fragment.atlas;

import com.f2prateek.dart.Dart;
import com.torbera.api.model.spot.SpotOverview;

public class SpotDetailsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.torbera.fragment.atlas.SpotDetailsFragment target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "SpotOverview");
    if (null == temp) {
      throw new IllegalStateException("Required extra with key 'SpotOverview' for field 'spot' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.spot = (SpotOverview) temp;
  }
}
