package com.torbera.fragment.media;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

/** A view injector to assist with injecting views into {@link com.torbera.fragment.media.MediaFragment}. */
public class MediaFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MediaFragment fragment, Object object) {
    fragment.imageView = (ImageView) finder.findRequiredView(object, R.id.image, "field 'image'");
  }

  public static void reset(MediaFragment fragment) {
    // Dropped on reset so the fragment doesn't hold the destroyed view.
    fragment.imageView = null;
  }
}
