/*
 * Reads the media dialog's arguments back into its fields after the base dialog extras. The
 * picture Uri and timestamp are required and throw IllegalStateException when absent, while the
 * related spot and log are optional and stay null if missing.
 */
package com.torbera.fragment.dialog;

import com.f2prateek.dart.Dart;

public class ConfirmAddMediaFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.torbera.fragment.dialog.ConfirmAddMediaFragment target, Object source) {
    SimpleDialogFragment$$ExtraInjector.inject(finder, target, source);
    Object value = null;
    value = finder.getExtra(source, "SelectedPicture");
    if (value != null) {
      target.selectedPicture = (android.net.Uri) value;
    } else {
      throw new IllegalStateException("Required extra with key 'SelectedPicture' for field 'selectedPicture' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // A Builder that sets only relatedLog still supplies RelatedSpot, since buildArguments copies
    // the log's spot when none is given.
    value = finder.getExtra(source, "RelatedSpot");
    if (value != null) {
      target.relatedSpot = (com.torbera.api.model.spot.SpotOverview) value;
    }
    value = finder.getExtra(source, "RelatedTimestamp");
    if (value != null) {
      target.relatedTimestamp = (java.lang.String) value;
    } else {
      throw new IllegalStateException("Required extra with key 'RelatedTimestamp' for field 'relatedTimestamp' was not found. If this extra is optional add '@Optional' annotation.");
    }
    value = finder.getExtra(source, "RelatedLog");
    if (value != null) {
      target.relatedLog = (com.torbera.api.model.log.Log) value;
    }
  }
}
