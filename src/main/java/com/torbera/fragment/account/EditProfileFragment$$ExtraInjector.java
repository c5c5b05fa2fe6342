/*
 * Reads the required "User" extra from the given source through the Dart finder and stores it in
 * the fragment's mUser field.
 */
package com.torbera.fragment.account;

import com.f2prateek.dart.Dart;
import com.torbera.api.model.account.User;

// Generated code from Dart. Do not modify!
public class EditProfileFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, EditProfileFragment target, Object source) {
    Object value;
    value = finder.getExtra(source, "User");
    // A missing extra throws instead of leaving mUser null, so onResume can call
    // mUser.getProfile() directly.
    if (value == null) {
      throw new java.lang.IllegalStateException("Required extra with key 'User' for field 'user' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.mUser = (User) value;
  }
}
