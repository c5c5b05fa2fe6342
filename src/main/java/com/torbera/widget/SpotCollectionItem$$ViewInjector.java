/*
 * Finds SpotCollectionItem's name and geo path text views by id in source and stores them; reset
 * clears them.
 */
package com.torbera.widget;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;

public class SpotCollectionItem$$ViewInjector {
  /**
   * The inflated layout must contain the name and geo_path views.
   */
  public static void inject(Finder finder, final SpotCollectionItem target, Object source) {
    target.nameView = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.geoPathView = (TextView) finder.findRequiredView(source, R.id.geo_path, "field 'geoPath'");
  }

  /**
   * After this, bind would dereference null fields until inject runs again.
   */
  public static void reset(SpotCollectionItem target) {
    target.nameView = null;
    target.geoPathView = null;
  }
}
