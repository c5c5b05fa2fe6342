/*
 * Finds ZoneBrowser's title view and the container holding its zone rows by id in source and
 * stores them; reset clears them.
 */
package com.torbera.widget;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;

public class ZoneBrowser$$ViewInjector {
  /**
   * The inflated layout must contain the title and zone_container views.
   */
  public static void inject(Finder finder, final ZoneBrowser target, Object source) {
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    // refreshViews adds rows to this container and casts each of its children to
    // ZoneCollectionItem.
    target.zoneContainer = (LinearLayout) finder.findRequiredView(source, R.id.zone_container, "field 'zoneContainer'");
  }

  public static void reset(ZoneBrowser target) {
    target.titleView = null;
    target.zoneContainer = null;
  }
}
