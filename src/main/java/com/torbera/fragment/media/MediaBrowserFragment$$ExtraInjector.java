/*
 * Copies two required arguments into a MediaBrowserFragment through the Dart finder. onCreateView
 * passes its arguments Bundle, whose keys match the ones newInstance writes. The fields are filled
 * in order, and the first missing key aborts with an IllegalStateException; mediaList may already
 * be set when that happens.
 */
package com.torbera.fragment.media;

import com.f2prateek.dart.Dart;
import com.torbera.api.model.base.MediaList;

/** Injector for a {@link com.torbera.fragment.media.MediaBrowserFragment}'s extras. */
public class MediaBrowserFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final MediaBrowserFragment target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "MediaList");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'MediaList' for field 'mediaList' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.mediaList = (MediaList) value;

    value = finder.getExtra(source, "StartingPosition");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'StartingPosition' for field 'startingPosition' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The value is cast to Integer and unboxed into the int field, so a value of another type
    // throws ClassCastException.
    target.startingPosition = (Integer) value;
  }
}
