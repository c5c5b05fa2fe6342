/*
 * Copies three required boolean extras from a source (for PropertyGroupFragment, its arguments
 * Bundle) into the fragment's flags, using the same keys that newInstance writes. Each key is
 * read, null-checked and assigned in turn. A missing key throws IllegalStateException after the
 * earlier flags were already set, and a present value that is not a Boolean fails the cast
 * instead.
 */
package com.torbera.fragment;

import com.f2prateek.dart.Dart;

public class PropertyGroupFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.torbera.fragment.PropertyGroupFragment target, Object source) {
    Object view;
    view = finder.getExtra(source, "ShowTitle");
    if (view == null) {
      throw new IllegalStateException("Required extra with key 'ShowTitle' for field 'showGroupTitle' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The Boolean is auto-unboxed into the primitive field.
    target.showGroupTitle = (java.lang.Boolean) view;
    view = finder.getExtra(source, "DescriptionAboveProperties");
    if (view == null) {
      throw new IllegalStateException("Required extra with key 'DescriptionAboveProperties' for field 'showDescriptionAboveProperties' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.showDescriptionAboveProperties = (java.lang.Boolean) view;
    view = finder.getExtra(source, "EnableEditMode");
    if (view == null) {
      throw new IllegalStateException("Required extra with key 'EnableEditMode' for field 'isEditModeEnabled' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.isEditModeEnabled = (java.lang.Boolean) view;
  }
}
