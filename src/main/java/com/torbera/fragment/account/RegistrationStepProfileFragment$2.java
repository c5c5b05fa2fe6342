package com.torbera.fragment.account;

import com.squareup.otto.Subscribe;
import com.torbera.event.account.OnRegistrationDataUpdatedEvent;

/**
 * Bus subscriber. It is a separate object so the fragment can register and unregister it across
 * onResume and onPause.
 */
class RegistrationStepProfileFragment$2 {
  final RegistrationStepProfileFragment fragment;
  RegistrationStepProfileFragment$2(RegistrationStepProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Subscribe
  public void onRegistrationDataUpdated(OnRegistrationDataUpdatedEvent event) {
    RegistrationStepProfileFragment.applyRegistrationData(fragment, event.registrationData);
  }
}
