/*
 * Binds and clears the fragment's one view reference: inject finds the required view with id
 * property_group in the source and casts it to EntityPropertyGroup, and reset sets the field back
 * to null.
 */
package com.torbera.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

public class PropertyGroupFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torbera.fragment.PropertyGroupFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.property_group, "field 'propertyGroupView'");
    target.propertyGroupView = (com.torbera.widget.EntityPropertyGroup) view;
  }

  public static void reset(com.torbera.fragment.PropertyGroupFragment target) {
    target.propertyGroupView = null;
  }
}
