/*
 * Binds the change-password dialog's three password inputs, progress bar and form container to the
 * fragment's fields once the base dialog views are bound; reset nulls them after the base reset so
 * the fragment holds no view references.
 */
package com.torbera.fragment.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

public class ChangePasswordDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torbera.fragment.dialog.ChangePasswordDialogFragment target, Object source) {
    SimpleDialogFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // Each lookup is required, so the inflated content layout must hold all five ids or binding
    // fails, naming the field given here.
    view = finder.findRequiredView(source, R.id.old_password, "field 'oldPasswordView'");
    target.oldPasswordView = (com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText) view;
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPasswordView'");
    target.newPasswordView = (com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText) view;
    view = finder.findRequiredView(source, R.id.new_password_confirm, "field 'newPasswordConfirmedView'");
    target.newPasswordConfirmedView = (com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText) view;
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.change_password_form, "field 'form'");
    target.form = (android.view.ViewGroup) view;
  }

  /**
   * Reset mirrors inject: base fields first, then this dialog's five views.
   */
  public static void reset(com.torbera.fragment.dialog.ChangePasswordDialogFragment target) {
    SimpleDialogFragment$$ViewInjector.reset(target);
    target.oldPasswordView = null;
    target.newPasswordView = null;
    target.newPasswordConfirmedView = null;
    target.loadingIndicator = null;
    target.form = null;
  }
}
