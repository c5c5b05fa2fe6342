// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.instantpicker), written
// from the app's calls: the instant picker for times of day.
package com.marvinlabs.widget.floatinglabel.instantpicker;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingLabelTimePicker<TimeInstantT extends TimeInstant> extends FloatingLabelInstantPicker<TimeInstantT> {

    public FloatingLabelTimePicker(Context context) {
        super(context);
    }

    public FloatingLabelTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingLabelTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
