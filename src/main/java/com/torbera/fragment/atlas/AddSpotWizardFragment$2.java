/*
 * Otto subscriber that receives validation results from the step pages and keeps the fragment's
 * stepValid flag and Next button colour in line with them.
 */
package com.torbera.fragment.atlas;

import com.squareup.otto.Subscribe;
import com.torbera.event.ui.OnWizardStepValidationEvent;
import com.torbera.wannasurf.R;

class AddSpotWizardFragment$2 {
  AddSpotWizardFragment$2(AddSpotWizardFragment fragment) {
    this.fragment = fragment;
  }

  final AddSpotWizardFragment fragment;

  @Subscribe public void onStepValidation(OnWizardStepValidationEvent event) {
    // Events for any page other than the one shown are ignored; a status with no case here leaves
    // the flag and colour as they were.
    if (event.step == fragment.viewPager.getCurrentItem()) {
      switch (event.status) {
        case VALID:
          fragment.stepValid = true;
          fragment.nextButton.setTextColor(fragment.getResources().getColor(R.color.textPrimary));
          break;
        case INVALID:
          fragment.stepValid = false;
          fragment.nextButton.setTextColor(fragment.getResources().getColor(R.color.textSecondary));
          break;
      }
    }
  }
}
