/*
 * Holds the one wizard step number for which validation is requested.
 */
package com.torbera.event.ui;

public class OnRequestWizardStepValidationEvent {

    public int step;

    public OnRequestWizardStepValidationEvent(int step) {
        this.step = step;
    }
}
