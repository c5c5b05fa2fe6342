/*
 * Looks up the name and geo-path TextViews of a SpotMapPopupView in the given source and stores
 * them in its fields; findRequiredView fails when either id is missing, and reset clears both
 * fields again.
 */
package com.torbera.map;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;

public class SpotMapPopupView$$ViewInjector {
  public static void inject(Finder finder, final com.torbera.map.SpotMapPopupView target, Object source) {
    target.nameView = (android.widget.TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.geoPathView = (android.widget.TextView) finder.findRequiredView(source, R.id.geo_path, "field 'geoPath'");
  }

  public static void reset(com.torbera.map.SpotMapPopupView target) {
    target.nameView = null;
    target.geoPathView = null;
  }
}
