/*
 * Pairs a wizard step number with a VALID or INVALID outcome from the nested Status enum.
 */
package com.torbera.event.ui;

public class OnWizardStepValidationEvent {

    public int step;

    public Status status;

    public OnWizardStepValidationEvent(int step, Status status) {
        this.step = step;
        this.status = status;
    }

    public enum Status {
        VALID, INVALID
    }
}
