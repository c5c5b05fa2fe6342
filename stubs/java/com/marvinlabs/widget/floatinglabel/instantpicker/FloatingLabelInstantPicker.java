// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.instantpicker), written
// from the app's calls: a floating label over a TextView showing the selected instant through its
// printer; a click asks the widget listener to show a picker dialog, whose result the app sets
// back with setSelectedInstant.
package com.marvinlabs.widget.floatinglabel.instantpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.marvinlabs.widget.floatinglabel.FloatingLabelTextViewBase;

public class FloatingLabelInstantPicker<InstantT extends Instant> extends FloatingLabelTextViewBase {

    /** Asked to show the picker dialog when the widget is clicked. */
    public interface OnWidgetEventListener<InstantT extends Instant> {
        void onShowInstantPickerDialog(FloatingLabelInstantPicker<InstantT> source);
    }

    private InstantT selectedInstant;
    private InstantPrinter<InstantT> instantPrinter;
    private OnWidgetEventListener<InstantT> widgetListener;

    public FloatingLabelInstantPicker(Context context) {
        this(context, null);
    }

    public FloatingLabelInstantPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingLabelInstantPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onWidgetClicked() {
        if (widgetListener != null) {
            widgetListener.onShowInstantPickerDialog(this);
        }
    }

    public InstantT getSelectedInstant() {
        return selectedInstant;
    }

    public void setSelectedInstant(InstantT instant) {
        this.selectedInstant = instant;
        updateText();
    }

    public void setInstantPrinter(InstantPrinter<InstantT> printer) {
        this.instantPrinter = printer;
        updateText();
    }

    public void setWidgetListener(OnWidgetEventListener<InstantT> listener) {
        this.widgetListener = listener;
    }

    private void updateText() {
        if (selectedInstant == null) {
            setInputWidgetDisplayText("");
        } else if (instantPrinter != null) {
            setInputWidgetDisplayText(instantPrinter.print(selectedInstant));
        } else {
            setInputWidgetDisplayText(selectedInstant.toString());
        }
    }
}
