/*
 * Looks up the name and details TextViews of a ZoneCollectionItem in the source by resource id and
 * assigns them to the target. reset sets both references back to null.
 */
package com.torbera.widget;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

public class ZoneCollectionItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torbera.widget.ZoneCollectionItem target, Object source) {
    target.nameView = (android.widget.TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.detailsView = (android.widget.TextView) finder.findRequiredView(source, R.id.details, "field 'details'");
  }

  public static void reset(com.torbera.widget.ZoneCollectionItem target) {
    target.nameView = null;
    target.detailsView = null;
  }
}
