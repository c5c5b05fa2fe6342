/*
 * Sets and clears MediaBrowserFragment's ViewPager field. onCreateView runs inject through
 * ButterKnife.inject on the inflated root view.
 */
package com.torbera.fragment.media;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

/** A view injector to assist with injecting views into {@link com.torbera.fragment.media.MediaBrowserFragment}. */
public class MediaBrowserFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MediaBrowserFragment fragment, Object object) {
    // findRequiredView throws if the layout has no view with the view_pager id.
    fragment.viewPager = (ViewPager) finder.findRequiredView(object, R.id.view_pager, "field 'viewPager'");
  }

  public static void reset(MediaBrowserFragment fragment) {
    // This drops the reference so the fragment no longer holds the view.
    fragment.viewPager = null;
  }
}
