package com.torbera.event.selection;

/**
 * Event fired when the user selected an item in a dialog.
 */
public class OnDialogItemPickedEvent<ItemT> {

    // The item picked
    public ItemT item;

    /**
     * Constructor.
     *
     * @param item The picked item
     */
    public OnDialogItemPickedEvent(ItemT item) {
        this.item = item;
    }
}
