/*
 * Wraps an Intent picked from the app menu with a clearTask flag, which the one-argument
 * constructor sets to true.
 */
package com.torbera.event.ui;

import android.content.Intent;

import com.google.common.base.MoreObjects;

public class OnAppMenuItemPickedEvent {

    public Intent intent;
    public boolean clearTask;

    public OnAppMenuItemPickedEvent(Intent intent) {
        this(intent, true);
    }

    public OnAppMenuItemPickedEvent(Intent intent, boolean clearTask) {
        this.intent = intent;
        this.clearTask = clearTask;
    }

    /**
     * Only the intent appears in the string form; clearTask is left out.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("intent", intent).toString();
    }
}
