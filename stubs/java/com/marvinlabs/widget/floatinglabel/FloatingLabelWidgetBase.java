// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel), written from the app's
// calls: the common part of the widgets, a vertical LinearLayout holding a label (text from
// android:hint) above an input widget. The label floats above the input while the input has
// text; when the input is empty the label text is shown as the input's hint instead.
package com.marvinlabs.widget.floatinglabel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FloatingLabelWidgetBase<InputWidgetT extends TextView> extends LinearLayout {

    private final TextView labelView;
    private final InputWidgetT inputWidget;

    protected FloatingLabelWidgetBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);

        labelView = new TextView(context);
        inputWidget = createInputWidget(context, attrs);
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(inputWidget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        CharSequence label = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            label = a.getText(0);
            a.recycle();
        }
        inputWidget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLabel();
                onInputWidgetTextChanged(s);
            }
        });
        setLabelText(label);
    }

    /** Creates the input widget shown below the label. */
    protected abstract InputWidgetT createInputWidget(Context context, AttributeSet attrs);

    public InputWidgetT getInputWidget() {
        return inputWidget;
    }

    public void setLabelText(CharSequence text) {
        labelView.setText(text);
        inputWidget.setHint(text);
        updateLabel();
    }

    public void setLabelText(int resId) {
        setLabelText(getContext().getText(resId));
    }

    public void setLabelTextColor(ColorStateList colors) {
        labelView.setTextColor(colors);
        inputWidget.setHintTextColor(colors);
    }

    public void setLabelTextSize(int unit, float size) {
        labelView.setTextSize(unit, size);
    }

    public void setInputWidgetTextSize(int unit, float size) {
        inputWidget.setTextSize(unit, size);
    }

    /** Called after each change of the input widget's text. */
    protected void onInputWidgetTextChanged(Editable text) {
    }

    /** Sets the text the input widget shows (for pickers: the printed selection). */
    protected void setInputWidgetDisplayText(CharSequence text) {
        inputWidget.setText(text);
    }

    private void updateLabel() {
        labelView.setVisibility(inputWidget.getText().length() > 0 ? VISIBLE : INVISIBLE);
    }
}
