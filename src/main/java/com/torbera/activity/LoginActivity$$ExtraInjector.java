/*
 * Copies the optional NextActivityIntent extra into nextActivityIntent; when it is absent the
 * field is left untouched.
 */
package com.torbera.activity;

import android.content.Intent;

import com.f2prateek.dart.Dart;

/**
 * Reads the optional intent extras of {@link LoginActivity} into its fields.
 */
public class LoginActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, LoginActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "NextActivityIntent");
    if (object != null) {
      target.nextActivityIntent = (Intent) object;
    }
  }
}
