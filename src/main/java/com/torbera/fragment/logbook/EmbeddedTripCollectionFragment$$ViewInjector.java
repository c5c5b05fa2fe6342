/*
 * Binds the grid and a CounterHeading by ID after the parent's views, and clears both after the
 * parent's reset. Both lookups use findRequiredView, which throws if the inflated layout lacks
 * either R.id.grid or R.id.heading.
 */
package com.torbera.fragment.logbook;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;

public class EmbeddedTripCollectionFragment$$ViewInjector {
  public static void reset(com.torbera.fragment.logbook.EmbeddedTripCollectionFragment target) {
    com.torbera.fragment.EmbeddedFragment$$ViewInjector.reset(target);

    target.grid = null;
    // heading is reset here as well, together with the superclass views.
    target.heading = null;
  }

  public static void inject(Finder finder, final com.torbera.fragment.logbook.EmbeddedTripCollectionFragment target, Object source) {
    com.torbera.fragment.EmbeddedFragment$$ViewInjector.inject(finder, target, source);

    target.grid = (android.widget.GridView) finder.findRequiredView(source, R.id.grid, "field 'grid'");
    target.heading = (com.torbera.widget.CounterHeading) finder.findRequiredView(source, R.id.heading, "field 'heading'");
  }
}
