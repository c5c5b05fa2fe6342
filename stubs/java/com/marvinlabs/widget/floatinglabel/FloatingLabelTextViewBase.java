// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel), written from the app's
// calls: the common part of the pickers and the chooser, a floating label over a TextView showing
// the selection. A click on the widget, or on its TextView, calls onWidgetClicked, where each
// widget asks its widget listener to show its picker.
package com.marvinlabs.widget.floatinglabel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public abstract class FloatingLabelTextViewBase extends FloatingLabelWidgetBase<TextView> {

    protected FloatingLabelTextViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onWidgetClicked();
            }
        });
    }

    @Override
    protected TextView createInputWidget(Context context, AttributeSet attrs) {
        TextView input = new TextView(context);
        input.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
        return input;
    }

    /** Asks the widget listener, if any, to show the picker. */
    protected abstract void onWidgetClicked();
}
