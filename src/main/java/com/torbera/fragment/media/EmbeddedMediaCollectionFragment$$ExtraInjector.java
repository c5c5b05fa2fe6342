/*
 * Copies extras from a source into an EmbeddedMediaCollectionFragment's fields, after running the
 * EmbeddedFragment injector on the same target. The two protection flags are required and throw
 * IllegalStateException when absent. The media list, timestamp, spot and log are optional, and
 * when one is absent its field keeps whatever value it already had.
 */
package com.torbera.fragment.media;

import com.f2prateek.dart.Dart;
import com.torbera.api.model.base.MediaList;
import com.torbera.api.model.log.Log;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.fragment.EmbeddedFragment$$ExtraInjector;

/** Injector for a {@link EmbeddedMediaCollectionFragment}'s extras. */
public class EmbeddedMediaCollectionFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final EmbeddedMediaCollectionFragment target, Object source) {
    // Superclass extras are handled before any field of this class is assigned.
    EmbeddedFragment$$ExtraInjector.inject(finder, target, source);
    Object value;

    value = finder.getExtra(source, "MediaList");
    if (null != value) {
      target.mediaList = (MediaList) value;
    }

    value = finder.getExtra(source, "ProtectAddMedia");
    // A missing flag stops injection part way: the media list may already be set, while the fields
    // below are left untouched.
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'ProtectAddMedia' for field 'protectAddMedia' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.protectAddMedia = (Boolean) value;

    value = finder.getExtra(source, "ProtectMedia");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'ProtectMedia' for field 'protectMedia' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.protectMedia = (Boolean) value;

    value = finder.getExtra(source, "RelatedTimestamp");
    if (null != value) {
      target.relatedTimestamp = (String) value;
    }

    value = finder.getExtra(source, "RelatedSpot");
    if (null != value) {
      target.relatedSpot = (SpotOverview) value;
    }

    value = finder.getExtra(source, "RelatedLog");
    if (null != value) {
      target.relatedLog = (Log) value;
    }
  }
}
