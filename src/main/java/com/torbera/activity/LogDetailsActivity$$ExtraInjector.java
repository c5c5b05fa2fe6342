/*
 * Uses Dart to copy the three extras written by LogDetailsActivity.createIntent into the
 * activity's fields. Every extra is required, and a missing one throws IllegalStateException
 * naming both the key and the field. The two flag extras are unboxed through Boolean casts.
 */
package com.torbera.activity;

import com.f2prateek.dart.Dart;
import com.torbera.api.model.log.Log;

/**
 * Reads the required intent extras of {@link LogDetailsActivity} into its fields.
 */
public class LogDetailsActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, LogDetailsActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "com.torbera.Log");
    // Keys are checked in order (log, edit flag, finish flag), so a later failure leaves the
    // earlier fields already assigned.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'com.torbera.Log' for field 'log' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.log = (Log) object;
    object = finder.getExtra(source, "com.torbera.EnableEditMode");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'com.torbera.EnableEditMode' for field 'enableEditModeOnCreate' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.enableEditModeOnCreate = (Boolean) object;
    object = finder.getExtra(source, "com.torbera.FinishActivityAfterEdit");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'com.torbera.FinishActivityAfterEdit' for field 'finishActivityAfterEdit' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.finishActivityAfterEdit = (Boolean) object;
  }
}
