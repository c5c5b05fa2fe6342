package com.torbera.event.ui;

/**
 * The event to ask for showing the validation errors.
 */
public class OnShowWizardStepValidationErrorsEvent {

    public int step;

    /**
     * step selects the wizard step whose validation errors should be displayed.
     */
    public OnShowWizardStepValidationErrorsEvent(int step) {
        this.step = step;
    }
}
