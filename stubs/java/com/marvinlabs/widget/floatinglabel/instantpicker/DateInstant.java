// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.instantpicker), written
// from the app's calls: a picked date (month 0-11, as in java.util.Calendar).
package com.marvinlabs.widget.floatinglabel.instantpicker;

public interface DateInstant extends Instant {
    int getYear();

    int getMonthOfYear();

    int getDayOfMonth();
}
