// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.itempicker), written
// from the app's calls: receives the result of a ParcelablePickerDialogFragment (its target
// fragment, else its parent fragment, else its activity).
package com.marvinlabs.widget.floatinglabel.itempicker;

public interface ItemPickerListener<ItemT> {
    /** The dialog was closed without a choice. */
    void onCancelled(int pickerId);

    /** The dialog was confirmed with these indices into its item list. */
    void onItemsSelected(int pickerId, int[] selectedIndices);
}
