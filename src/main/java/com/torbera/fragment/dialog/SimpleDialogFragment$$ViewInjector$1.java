package com.torbera.fragment.dialog;

import android.view.View;

/**
 * Click listener bound to the positive button; it forwards to onPositiveButtonClicked.
 */
final class SimpleDialogFragment$$ViewInjector$1 implements View.OnClickListener {
  final SimpleDialogFragment fragment;

  SimpleDialogFragment$$ViewInjector$1(SimpleDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View view) {
    fragment.onPositiveButtonClicked();
  }
}
