/*
 * Copies the "Message" extra into the dialog's messageText after the base dialog extras are
 * applied; a missing message leaves the field untouched.
 */
package com.torbera.fragment.dialog;

import com.f2prateek.dart.Dart;

public class AlertDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.torbera.fragment.dialog.AlertDialogFragment target, Object source) {
    SimpleDialogFragment$$ExtraInjector.inject(finder, target, source);
    Object value = null;
    value = finder.getExtra(source, "Message");
    if (value != null) {
      target.messageText = (java.lang.String) value;
    }
  }
}
