/*
 * Binds the dialog_message TextView to the dialog's message field after the base dialog views are
 * bound; reset clears the field after the base reset, so the fragment keeps no view reference.
 */
package com.torbera.fragment.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

public class AlertDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torbera.fragment.dialog.AlertDialogFragment target, Object source) {
    SimpleDialogFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.dialog_message, "field 'message'");
    target.message = (android.widget.TextView) view;
  }

  public static void reset(com.torbera.fragment.dialog.AlertDialogFragment target) {
    SimpleDialogFragment$$ViewInjector.reset(target);
    target.message = null;
  }
}
