/*
 * Binds an EmbeddedFragment's heading and show-all button to the heading and show_all_button
 * views, failing if either is absent. Clicks on the button call onShowAllButtonClicked; reset
 * nulls both fields but leaves the click listener attached to the view.
 */
package com.torbera.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;
import com.torbera.widget.CounterHeading;

public class EmbeddedFragment$$ViewInjector {
  public static void inject(Finder finder, final com.torbera.fragment.EmbeddedFragment target, Object source) {
    target.heading = (CounterHeading) finder.findRequiredView(source, R.id.heading, "field 'heading'");
    View view;
    view = finder.findRequiredView(source, R.id.show_all_button, "field 'showAllButton' and method 'onShowAllButtonClicked'");
    target.showAllButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onShowAllButtonClicked();
        }
      });
  }

  public static void reset(com.torbera.fragment.EmbeddedFragment target) {
    target.heading = null;
    target.showAllButton = null;
  }
}
