// Stand-in for betterpickers (com.doomonafireball.betterpickers.datepicker), written from the
// app's calls: collects the date picker's settings and shows a DatePickerDialogFragment.
package com.doomonafireball.betterpickers.datepicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class DatePickerBuilder {

    private FragmentManager manager;
    private Fragment targetFragment;
    private int reference = -1;
    private int styleResId;
    private int year = -1;
    private int monthOfYear = -1;
    private int dayOfMonth = -1;

    public DatePickerBuilder setFragmentManager(FragmentManager manager) {
        this.manager = manager;
        return this;
    }

    /** Theme of the dialog; 0 keeps the activity's dialog theme. */
    public DatePickerBuilder setStyleResId(int styleResId) {
        this.styleResId = styleResId;
        return this;
    }

    public DatePickerBuilder setTargetFragment(Fragment targetFragment) {
        this.targetFragment = targetFragment;
        return this;
    }

    /** Handed back as the first argument of onDialogDateSet. */
    public DatePickerBuilder setReference(int reference) {
        this.reference = reference;
        return this;
    }

    public DatePickerBuilder setYear(int year) {
        this.year = year;
        return this;
    }

    /** 0-11, as in java.util.Calendar. */
    public DatePickerBuilder setMonthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
        return this;
    }

    public DatePickerBuilder setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
        return this;
    }

    public void show() {
        DatePickerDialogFragment fragment = DatePickerDialogFragment.newInstance(reference, styleResId, year, monthOfYear, dayOfMonth);
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, 0);
        }
        fragment.show(manager, "date_dialog");
    }
}
