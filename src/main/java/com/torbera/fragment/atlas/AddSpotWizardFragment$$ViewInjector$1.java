/*
 * Handles the Previous button: it moves the wizard one page back through goToStep, clamped at page
 * 0, so on the first page (0 - 1 = -1) it stays where it is.
 */
package com.torbera.fragment.atlas;

import android.view.View;

final class AddSpotWizardFragment$$ViewInjector$1 implements View.OnClickListener {
  AddSpotWizardFragment$$ViewInjector$1(AddSpotWizardFragment fragment) {
    this.fragment = fragment;
  }

  private final AddSpotWizardFragment fragment;

  @Override
  public void onClick(View v) {
    int previousStep = fragment.viewPager.getCurrentItem() - 1;
    fragment.goToStep(previousStep < 0 ? 0 : previousStep);
  }
}
