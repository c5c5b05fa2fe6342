package com.torbera.fragment.logrecorder;

import android.view.View;

/**
 * A click listener for main_button that forwards every click to onMainbuttonClicked.
 */
final class LogRecorderFragment$$ViewInjector$1 implements View.OnClickListener {
  final LogRecorderFragment fragment;

  LogRecorderFragment$$ViewInjector$1(LogRecorderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.onMainbuttonClicked();
  }
}
