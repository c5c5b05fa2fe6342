package com.torbera.event;

import android.support.v4.app.DialogFragment;

import com.google.common.base.MoreObjects;

/**
 * Announces a click on a button of a dialog. Subscribers tell the dialogs apart by their tags.
 */
public class OnDialogButtonClickedEvent {

    public enum DialogButton {
        POSITIVE, NEGATIVE, NEUTRAL
    }

    // the dialog whose button was clicked
    public DialogFragment dialog;

    // the clicked button
    public DialogButton button;

    /**
     * Constructor.
     *
     * @param dialog The dialog whose button was clicked
     * @param button The clicked button
     */
    public OnDialogButtonClickedEvent(DialogFragment dialog, DialogButton button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("dialog", this.dialog == null ? null : this.dialog.getTag())
                .add("button", this.button)
                .toString();
    }
}
