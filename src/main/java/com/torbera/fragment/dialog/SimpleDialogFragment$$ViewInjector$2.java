package com.torbera.fragment.dialog;

import android.view.View;

/**
 * Click listener bound to the negative button; it forwards to onNegativeButtonClicked.
 */
final class SimpleDialogFragment$$ViewInjector$2 implements View.OnClickListener {
  final SimpleDialogFragment fragment;

  SimpleDialogFragment$$ViewInjector$2(SimpleDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View view) {
    fragment.onNegativeButtonClicked();
  }
}
