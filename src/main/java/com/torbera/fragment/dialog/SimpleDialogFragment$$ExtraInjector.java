/*
 * Copies the dialog's title, three button labels and cancelable flag from an arguments source into
 * a SimpleDialogFragment, using the keys its Builder writes. A missing or null extra leaves that
 * field unchanged.
 */
package com.torbera.fragment.dialog;

import com.f2prateek.dart.Dart;

public class SimpleDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, SimpleDialogFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "Title");
    if (value != null) {
      target.title = (String) value;
    }
    value = finder.getExtra(source, "PositiveButton");
    if (value != null) {
      target.positiveButtonText = (String) value;
    }
    value = finder.getExtra(source, "NegativeButton");
    if (value != null) {
      target.negativeButtonText = (String) value;
    }
    value = finder.getExtra(source, "NeutralButton");
    if (value != null) {
      target.neutralButtonText = (String) value;
    }
    value = finder.getExtra(source, "IsCancelable");
    if (value != null) {
      // Unboxed into the primitive field, so without this extra the field keeps its default false.
      target.cancelable = (Boolean) value;
    }
  }
}
