/*
 * Binds the browser fragment's view switcher and floating switch button from an inflated layout
 * with ButterKnife, routes the button's click to onSwitchLayoutButtonClick, and sets both fields
 * back to null in reset.
 */
package com.torbera.fragment.atlas;

import android.view.View;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;
import com.torbera.widget.CircleButton;

public class SpotBrowserFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torbera.fragment.atlas.SpotBrowserFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain both ids.
    view = finder.findRequiredView(source, R.id.view_switcher, "field 'viewSwitcher'");
    target.viewSwitcher = (ViewSwitcher) view;
    view = finder.findRequiredView(source, R.id.switch_layout_button, "field 'switchLayoutButton' and method 'onSwitchLayoutButtonClick'");
    target.switchLayoutButton = (CircleButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View clickedView) {
          target.onSwitchLayoutButtonClick();
        }
      });
  }

  public static void reset(com.torbera.fragment.atlas.SpotBrowserFragment target) {
    target.viewSwitcher = null;
    target.switchLayoutButton = null;
  }
}
