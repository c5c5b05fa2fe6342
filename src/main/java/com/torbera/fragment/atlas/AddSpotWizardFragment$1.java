/*
 * Holds a fragment reference and, as an Otto producer, answers with an OnSpotDetailsLoadingEvent
 * whose status is DATA_READY and which carries the fragment's spotDetails wrapped by Optional.fromNullable.
 */
package com.torbera.fragment.atlas;

import com.google.common.base.Optional;
import com.squareup.otto.Produce;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotDetailsLoadingEvent;

/**
 * Produces spot details for whoever in the UI listens for them.
 */
class AddSpotWizardFragment$1 {
  AddSpotWizardFragment$1(AddSpotWizardFragment fragment) {
    this.fragment = fragment;
  }

  final AddSpotWizardFragment fragment;

  @Produce public OnSpotDetailsLoadingEvent initialSpotDetails() {
    return new OnSpotDetailsLoadingEvent(OnDataLoadingEvent.Status.DATA_READY, Optional.fromNullable(fragment.spotDetails));
  }
}
