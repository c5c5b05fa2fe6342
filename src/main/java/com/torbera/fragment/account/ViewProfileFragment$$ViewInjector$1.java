package com.torbera.fragment.account;

import android.view.View;

/**
 * Forwards clicks on the action button to the fragment's edit handler.
 */
final class ViewProfileFragment$$ViewInjector$1 implements View.OnClickListener {
  final ViewProfileFragment fragment;

  ViewProfileFragment$$ViewInjector$1(ViewProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.onMainActionButtonClick();
  }
}
