// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.instantpicker), written
// from the app's calls: the instant picker for dates.
package com.marvinlabs.widget.floatinglabel.instantpicker;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingLabelDatePicker<DateInstantT extends DateInstant> extends FloatingLabelInstantPicker<DateInstantT> {

    public FloatingLabelDatePicker(Context context) {
        super(context);
    }

    public FloatingLabelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingLabelDatePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
