/*
 * Sets a MediaFragment's media field from the Media extra and throws IllegalStateException when
 * the extra is absent, so the field is never left unset after a successful injection.
 */
package com.torbera.fragment.media;

import com.f2prateek.dart.Dart;
import com.torbera.api.model.base.Media;

/** Injector for a {@link com.torbera.fragment.media.MediaFragment}'s extras. */
public class MediaFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final MediaFragment target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "Media");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'Media' for field 'media' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.media = (Media) value;
  }
}
