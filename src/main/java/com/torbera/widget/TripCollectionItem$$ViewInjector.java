/*
 * Finds TripCollectionItem's title and details text views by id in source and stores them; reset
 * clears them.
 */
package com.torbera.widget;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;

public class TripCollectionItem$$ViewInjector {
  /**
   * The inflated layout must contain the title and details views.
   */
  public static void inject(Finder finder, final TripCollectionItem target, Object source) {
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.detailsView = (TextView) finder.findRequiredView(source, R.id.details, "field 'details'");
  }

  /**
   * Clearing both fields drops the row's hold on its views; bind needs inject to run first.
   */
  public static void reset(TripCollectionItem target) {
    target.titleView = null;
    target.detailsView = null;
  }
}
