// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.instantpicker), written
// from the app's calls: a picked time of day (implemented by the app's JodaTimeInstant).
package com.marvinlabs.widget.floatinglabel.instantpicker;

public interface TimeInstant extends Instant {
    int getHourOfDay();

    int getMinuteOfHour();

    int getSecondOfMinute();
}
