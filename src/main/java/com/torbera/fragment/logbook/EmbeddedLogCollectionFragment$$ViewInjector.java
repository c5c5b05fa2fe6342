/*
 * Binds the grid by ID after the parent's views, and on reset clears the parent's views before the
 * grid. findRequiredView throws when R.id.grid is missing, so the layout from getLayoutId must
 * contain it.
 */
package com.torbera.fragment.logbook;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;

public class EmbeddedLogCollectionFragment$$ViewInjector {
  public static void reset(com.torbera.fragment.logbook.EmbeddedLogCollectionFragment target) {
    com.torbera.fragment.EmbeddedFragment$$ViewInjector.reset(target);

    target.grid = null;
  }

  public static void inject(Finder finder, final com.torbera.fragment.logbook.EmbeddedLogCollectionFragment target, Object source) {
    com.torbera.fragment.EmbeddedFragment$$ViewInjector.inject(finder, target, source);

    target.grid = (android.widget.GridView) finder.findRequiredView(source, R.id.grid, "field 'grid'");
  }
}
