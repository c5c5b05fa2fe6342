package com.torbera.fragment.account;

/**
 * Delayed task that posts the given event. completeAndPost schedules it.
 */
class RegistrationStepProfileFragment$3 implements Runnable {
  final RegistrationStepProfileFragment fragment;
  final Object data;

  RegistrationStepProfileFragment$3(RegistrationStepProfileFragment fragment, Object data) {
    this.fragment = fragment;
    this.data = data;
  }

  @Override
  public void run() {
    fragment.postActivityEvent(data);
  }
}
