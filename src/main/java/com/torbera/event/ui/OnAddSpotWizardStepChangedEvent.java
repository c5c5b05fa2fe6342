/*
 * Pairs spot details with a wizard step number; the step field is readable only within this
 * package.
 */
package com.torbera.event.ui;

import com.torbera.api.model.spot.SpotDetails;

public class OnAddSpotWizardStepChangedEvent {

    public SpotDetails spotDetails;
    int step;

    public OnAddSpotWizardStepChangedEvent(SpotDetails spotDetails, int step) {
        this.spotDetails = spotDetails;
        this.step = step;
    }
}
