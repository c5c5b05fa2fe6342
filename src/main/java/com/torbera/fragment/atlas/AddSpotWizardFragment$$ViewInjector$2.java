/*
 * Handles the Next button by calling advanceOrSubmit, which validates the current page and then
 * advances or submits the spot.
 */
package com.torbera.fragment.atlas;

import android.view.View;

final class AddSpotWizardFragment$$ViewInjector$2 implements View.OnClickListener {
  AddSpotWizardFragment$$ViewInjector$2(AddSpotWizardFragment fragment) {
    this.fragment = fragment;
  }

  private final AddSpotWizardFragment fragment;

  @Override
  public void onClick(View v) {
    fragment.advanceOrSubmit();
  }
}
