/*
 * Binds pickedLocationInfo to the picked_location_info TextView, failing if it is absent; reset
 * sets the field back to null.
 */
package com.torbera.fragment;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;

public class LocationPickerFragment$$ViewInjector {
  public static void inject(Finder finder, final com.torbera.fragment.LocationPickerFragment target, Object source) {
    target.pickedLocationInfo = (TextView) finder.findRequiredView(source, R.id.picked_location_info, "field 'pickedLocationInfo'");
  }

  public static void reset(com.torbera.fragment.LocationPickerFragment target) {
    target.pickedLocationInfo = null;
  }
}
