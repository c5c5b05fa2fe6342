/*
 * Binds SpotMapFragment's loading_indicator view in inject and clears that field in reset.
 */
package com.torbera.fragment.atlas;

import android.view.View;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class SpotMapFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SpotMapFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the text names the field in that error.
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = (SmoothProgressBar) view;
  }

  public static void reset(SpotMapFragment target) {
    target.loadingIndicator = null;
  }
}
