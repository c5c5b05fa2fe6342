/*
 * Fills the fragment from its arguments. The parent injector runs first, then "LogList" is copied
 * into logList when present; otherwise logList stays null.
 */
package com.torbera.fragment.logbook;

import com.f2prateek.dart.Dart;

public class EmbeddedLogCollectionFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.torbera.fragment.logbook.EmbeddedLogCollectionFragment target, Object source) {
    // Superclass extras are injected first; this includes the maximum displayed items.
    com.torbera.fragment.EmbeddedFragment$$ExtraInjector.inject(finder, target, source);

    Object value = null;
    value = finder.getExtra(source, "LogList");
    if (value != null) {
      target.logList = (com.torbera.api.model.log.LogList) value;
    }
  }
}
