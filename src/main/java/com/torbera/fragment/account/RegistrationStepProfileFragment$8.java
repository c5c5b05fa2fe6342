package com.torbera.fragment.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the name and city fields and recomputes the submit button's state after each edit.
 */
class RegistrationStepProfileFragment$8 implements TextWatcher {
  final RegistrationStepProfileFragment fragment;
  RegistrationStepProfileFragment$8(RegistrationStepProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    fragment.updateSubmitState();
  }
}
