/*
 * Binds the preview ImageView to the fragment's preview field after the base dialog views; reset
 * clears it after the base reset. The content layout must contain the preview id.
 */
package com.torbera.fragment.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

public class ConfirmAddMediaFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torbera.fragment.dialog.ConfirmAddMediaFragment target, Object source) {
    SimpleDialogFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.preview, "field 'preview'");
    target.preview = (android.widget.ImageView) view;
  }

  public static void reset(com.torbera.fragment.dialog.ConfirmAddMediaFragment target) {
    SimpleDialogFragment$$ViewInjector.reset(target);
    target.preview = null;
  }
}
