/*
 * Binds a CollectionFragment's progress panel and grid to the progress_panel and content_view
 * views, and findRequiredView fails if either is missing; reset sets both fields back to null.
 */
package com.torbera.fragment;

import butterknife.ButterKnife.Finder;

import com.android.widget.HeaderGridView;
import com.marvinlabs.widget.progresspanel.ProgressPanel;
import com.torbera.wannasurf.R;

public class CollectionFragment$$ViewInjector {
  public static void inject(Finder finder, final com.torbera.fragment.CollectionFragment target, Object source) {
    target.progressPanel = (ProgressPanel) finder.findRequiredView(source, R.id.progress_panel, "field 'progressPanel'");
    target.collectionView = (HeaderGridView) finder.findRequiredView(source, R.id.content_view, "field 'collectionView'");
  }

  public static void reset(com.torbera.fragment.CollectionFragment target) {
    target.progressPanel = null;
    target.collectionView = null;
  }
}
