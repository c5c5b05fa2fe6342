/*
 * Binds the title text view and the CircleButton icon of an IconHeading from its inflated layout,
 * failing if either id is missing; reset clears both references.
 */
package com.torbera.widget;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

public class IconHeading$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IconHeading target, Object source) {
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.iconView = (CircleButton) finder.findRequiredView(source, R.id.icon, "field 'icon'");
  }

  public static void reset(IconHeading target) {
    target.titleView = null;
    target.iconView = null;
  }
}
