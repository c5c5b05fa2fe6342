// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.edittext), written from
// the app's calls: a floating label over an EditText (android:inputType is honoured), reporting
// each text change to its EditTextListener.
package com.marvinlabs.widget.floatinglabel.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.marvinlabs.widget.floatinglabel.FloatingLabelWidgetBase;

public class FloatingLabelEditText extends FloatingLabelWidgetBase<EditText> {

    /** Told of every change of the text. */
    public interface EditTextListener {
        void onTextChanged(FloatingLabelEditText source, String text);
    }

    private EditTextListener editTextListener;

    public FloatingLabelEditText(Context context) {
        this(context, null);
    }

    public FloatingLabelEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingLabelEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected EditText createInputWidget(Context context, AttributeSet attrs) {
        EditText editText = new EditText(context);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inputType});
            if (a.hasValue(0)) {
                editText.setInputType(a.getInt(0, editText.getInputType()));
            }
            a.recycle();
        }
        return editText;
    }

    @Override
    protected void onInputWidgetTextChanged(Editable text) {
        if (editTextListener != null) {
            editTextListener.onTextChanged(this, text.toString());
        }
    }

    public Editable getInputWidgetText() {
        return getInputWidget().getText();
    }

    public void setInputWidgetText(CharSequence text) {
        getInputWidget().setText(text);
    }

    public void setInputWidgetInputType(int type) {
        getInputWidget().setInputType(type);
    }

    public void setEditTextListener(EditTextListener listener) {
        this.editTextListener = listener;
    }
}
