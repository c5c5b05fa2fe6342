// Stand-in for betterpickers (com.doomonafireball.betterpickers.timepicker), written from the
// app's calls: collects the time picker's settings and shows a TimePickerDialogFragment.
package com.doomonafireball.betterpickers.timepicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class TimePickerBuilder {

    private FragmentManager manager;
    private Fragment targetFragment;
    private int reference = -1;
    private int styleResId;

    public TimePickerBuilder setFragmentManager(FragmentManager manager) {
        this.manager = manager;
        return this;
    }

    /** Theme of the dialog; 0 keeps the activity's dialog theme. */
    public TimePickerBuilder setStyleResId(int styleResId) {
        this.styleResId = styleResId;
        return this;
    }

    public TimePickerBuilder setTargetFragment(Fragment targetFragment) {
        this.targetFragment = targetFragment;
        return this;
    }

    /** Handed back as the first argument of onDialogTimeSet. */
    public TimePickerBuilder setReference(int reference) {
        this.reference = reference;
        return this;
    }

    public void show() {
        TimePickerDialogFragment fragment = TimePickerDialogFragment.newInstance(reference, styleResId);
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, 0);
        }
        fragment.show(manager, "time_dialog");
    }
}
