// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.itemchooser), written
// from the app's calls: a floating label over a TextView showing the chosen item through its
// printer; a click asks the widget listener to show a chooser (the app starts an activity and
// sets the result back with setSelectedItem).
package com.marvinlabs.widget.floatinglabel.itemchooser;

import android.content.Context;
import android.util.AttributeSet;

import com.marvinlabs.widget.floatinglabel.FloatingLabelTextViewBase;

public class FloatingLabelItemChooser<ItemT> extends FloatingLabelTextViewBase {

    /** Asked to show the chooser when the widget is clicked. */
    public interface OnWidgetEventListener<ItemT> {
        void onShowItemChooser(FloatingLabelItemChooser<ItemT> source);
    }

    private ItemT selectedItem;
    private ItemPrinter<ItemT> itemPrinter;
    private OnWidgetEventListener<ItemT> widgetListener;

    public FloatingLabelItemChooser(Context context) {
        this(context, null);
    }

    public FloatingLabelItemChooser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingLabelItemChooser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onWidgetClicked() {
        if (widgetListener != null) {
            widgetListener.onShowItemChooser(this);
        }
    }

    public ItemT getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(ItemT item) {
        this.selectedItem = item;
        updateText();
    }

    public void setItemPrinter(ItemPrinter<ItemT> printer) {
        this.itemPrinter = printer;
        updateText();
    }

    public void setWidgetListener(OnWidgetEventListener<ItemT> listener) {
        this.widgetListener = listener;
    }

    private void updateText() {
        if (selectedItem == null) {
            setInputWidgetDisplayText("");
        } else if (itemPrinter != null) {
            setInputWidgetDisplayText(itemPrinter.print(selectedItem));
        } else {
            setInputWidgetDisplayText(selectedItem.toString());
        }
    }
}
