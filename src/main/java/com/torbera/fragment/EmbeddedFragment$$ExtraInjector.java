/*
 * Copies the required MaxDisplayedItems extra from source into maxDisplayedItems, throwing
 * IllegalStateException when it is missing; a non-Integer value fails on the cast.
 */
package com.torbera.fragment;

import com.f2prateek.dart.Dart.Finder;

public class EmbeddedFragment$$ExtraInjector {
  public static void inject(Finder finder, EmbeddedFragment target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "MaxDisplayedItems");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'MaxDisplayedItems' for field 'maxDisplayedItems' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.maxDisplayedItems = (java.lang.Integer) temp;
  }
}
