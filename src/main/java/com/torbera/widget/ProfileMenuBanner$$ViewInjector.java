/*
 * Finds ProfileMenuBanner's avatar image and name text views by id in source and stores them;
 * reset clears them.
 */
package com.torbera.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;

public class ProfileMenuBanner$$ViewInjector {
  /**
   * The inflated layout must contain the avatar_image and fullname views.
   */
  public static void inject(Finder finder, final ProfileMenuBanner target, Object source) {
    // The ids differ from the field names; the quoted text is what a missing-view error reports.
    target.avatarView = (ImageView) finder.findRequiredView(source, R.id.avatar_image, "field 'avatar'");
    target.nameView = (TextView) finder.findRequiredView(source, R.id.fullname, "field 'name'");
  }

  public static void reset(ProfileMenuBanner target) {
    target.avatarView = null;
    target.nameView = null;
  }
}
