// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.itempicker), written
// from the app's calls: a floating label over a TextView showing the selected items (by index
// into the available items) through its printer; a click asks the widget listener to show a
// picker dialog, and each new selection is reported to the item picker listener.
package com.marvinlabs.widget.floatinglabel.itempicker;

import android.content.Context;
import android.util.AttributeSet;

import com.marvinlabs.widget.floatinglabel.FloatingLabelTextViewBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FloatingLabelItemPicker<ItemT> extends FloatingLabelTextViewBase {

    /** Asked to show the picker dialog when the widget is clicked. */
    public interface OnWidgetEventListener<ItemT> {
        void onShowItemPickerDialog(FloatingLabelItemPicker<ItemT> source);
    }

    /** Told of every new selection. */
    public interface OnItemPickerEventListener<ItemT> {
        void onSelectionChanged(FloatingLabelItemPicker<ItemT> source, Collection<ItemT> selectedItems);
    }

    private final List<ItemT> availableItems = new ArrayList<ItemT>();
    private int[] selectedIndices = new int[0];
    private ItemPrinter<ItemT> itemPrinter;
    private OnWidgetEventListener<ItemT> widgetListener;
    private OnItemPickerEventListener<ItemT> itemPickerListener;

    public FloatingLabelItemPicker(Context context) {
        this(context, null);
    }

    public FloatingLabelItemPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingLabelItemPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onWidgetClicked() {
        if (widgetListener != null) {
            widgetListener.onShowItemPickerDialog(this);
        }
    }

    public Collection<ItemT> getAvailableItems() {
        return availableItems;
    }

    public void setAvailableItems(Collection<ItemT> items) {
        availableItems.clear();
        if (items != null) {
            availableItems.addAll(items);
        }
        updateText();
    }

    public int[] getSelectedIndices() {
        return selectedIndices.clone();
    }

    /** Selects the items at these indices (null selects none) and tells the item picker listener. */
    public void setSelectedIndices(int[] indices) {
        this.selectedIndices = indices == null ? new int[0] : indices.clone();
        updateText();
        if (itemPickerListener != null) {
            itemPickerListener.onSelectionChanged(this, getSelectedItems());
        }
    }

    public Collection<ItemT> getSelectedItems() {
        List<ItemT> selected = new ArrayList<ItemT>(selectedIndices.length);
        for (int index : selectedIndices) {
            selected.add(availableItems.get(index));
        }
        return selected;
    }

    public void setItemPrinter(ItemPrinter<ItemT> printer) {
        this.itemPrinter = printer;
        updateText();
    }

    public void setWidgetListener(OnWidgetEventListener<ItemT> listener) {
        this.widgetListener = listener;
    }

    public void setItemPickerListener(OnItemPickerEventListener<ItemT> listener) {
        this.itemPickerListener = listener;
    }

    private void updateText() {
        // Until the items are there, indices point at nothing to print.
        for (int index : selectedIndices) {
            if (index < 0 || index >= availableItems.size()) {
                setInputWidgetDisplayText("");
                return;
            }
        }
        Collection<ItemT> selected = getSelectedItems();
        if (selected.isEmpty()) {
            setInputWidgetDisplayText("");
        } else if (itemPrinter != null) {
            setInputWidgetDisplayText(itemPrinter.printCollection(selected));
        } else {
            StringBuilder text = new StringBuilder();
            for (ItemT item : selected) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(item);
            }
            setInputWidgetDisplayText(text);
        }
    }
}
