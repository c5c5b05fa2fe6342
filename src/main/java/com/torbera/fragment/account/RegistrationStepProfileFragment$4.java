package com.torbera.fragment.account;

/**
 * Delayed task that returns the button from error to the state its fields call for.
 */
class RegistrationStepProfileFragment$4 implements Runnable {
  final RegistrationStepProfileFragment fragment;
  RegistrationStepProfileFragment$4(RegistrationStepProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.updateSubmitState();
  }
}
