/*
 * Reads the required Items list and Title string from the arguments into a
 * StringPickerDialogFragment. Items is checked first, and an IllegalStateException is thrown as
 * soon as either extra is missing or null.
 */
package com.torbera.fragment.dialog;

import com.f2prateek.dart.Dart;

import java.util.List;

public class StringPickerDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, StringPickerDialogFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "Items");
    if (value != null) {
      // Raw cast, so the element type is not checked here.
      target.items = (List) value;
    } else {
      throw new IllegalStateException("Required extra with key 'Items' for field 'items' was not found. If this extra is optional add '@Optional' annotation.");
    }
    value = finder.getExtra(source, "Title");
    if (value != null) {
      target.title = (String) value;
    } else {
      throw new IllegalStateException("Required extra with key 'Title' for field 'title' was not found. If this extra is optional add '@Optional' annotation.");
    }
  }
}
