package com.torbera.fragment.dialog;

import android.view.View;

import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.event.OnDialogButtonClickedEvent.DialogButton;

/**
 * Click listener bound to the neutral button. It posts the NEUTRAL event itself, because the
 * fragment has no neutral click method.
 */
final class SimpleDialogFragment$$ViewInjector$3 implements View.OnClickListener {
  final SimpleDialogFragment fragment;

  SimpleDialogFragment$$ViewInjector$3(SimpleDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View view) {
    fragment.registerActivityEvent(new OnDialogButtonClickedEvent(
        fragment, OnDialogButtonClickedEvent.DialogButton.NEUTRAL));
  }
}
