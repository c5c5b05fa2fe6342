/*
 * Binds ViewProfileFragment to its layout. inject looks up six required views by id, stores them
 * in the fragment's fields and routes clicks on the action button to the fragment. reset clears
 * those fields again.
 */
package com.torbera.fragment.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

import uk.co.chrisjenx.paralloid.views.ParallaxScrollView;

public class ViewProfileFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ViewProfileFragment target, Object source) {
    target.fullName = (TextView) finder.findRequiredView(source, R.id.fullname, "field 'fullName'");
    target.accountDetails = (TextView) finder.findRequiredView(source, R.id.account_details, "field 'accountDetails'");
    target.avatar = (ImageView) finder.findRequiredView(source, R.id.avatar_image, "field 'avatar'");
    target.parallaxHeader = (FrameLayout) finder.findRequiredView(source, R.id.parallax_header, "field 'parallaxHeader'");
    target.parallaxScrollView = (ParallaxScrollView) finder.findRequiredView(source, R.id.parallax_scrollview, "field 'parallaxScrollView'");
    target.profileProperties = (LinearLayout) finder.findRequiredView(source, R.id.profile_info, "field 'profileProperties'");
    View view;
    // The action button is only needed for its click listener, so it is kept in a local variable
    // and not stored on the fragment.
    view = finder.findRequiredView(source, R.id.action_button, "method 'onMainActionButtonClick'");
    view.setOnClickListener(
      new ActionButtonClickListener(target)
    );
  }

  /**
   * Nulls only the six view fields. The action button's listener is left on the view, because no
   * field refers to it.
   */
  public static void reset(ViewProfileFragment target) {
    target.fullName = null;
    target.accountDetails = null;
    target.avatar = null;
    target.parallaxHeader = null;
    target.parallaxScrollView = null;
    target.profileProperties = null;
  }

  /**
   * Holds the fragment and forwards each click to onMainActionButtonClick, which is
   * package-private and therefore reachable from this package.
   */
  static final class ActionButtonClickListener implements View.OnClickListener {
    final ViewProfileFragment fragment;

    ActionButtonClickListener(ViewProfileFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
      fragment.onMainActionButtonClick();
    }
  }
}
