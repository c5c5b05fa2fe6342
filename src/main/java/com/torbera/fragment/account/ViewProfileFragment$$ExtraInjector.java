/*
 * Copies the required "User" extra from the source into the fragment's user field, and throws
 * IllegalStateException when it is absent, so a missing argument fails at injection time.
 */
package com.torbera.fragment.account;

import com.f2prateek.dart.Dart;

public class ViewProfileFragment$$ExtraInjector {
  public static void inject(final Dart.Finder finder, final com.torbera.fragment.account.ViewProfileFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "User");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'User' for field 'user' was not found. If this extra is optional add '@Optional' annotation.");
    } else {
      target.user = (com.torbera.api.model.account.User) value;
    }
  }
}
