// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.itemchooser), written
// from the app's calls: turns the chosen item into the text the chooser shows.
package com.marvinlabs.widget.floatinglabel.itemchooser;

public interface ItemPrinter<ItemT> {
    String print(ItemT item);
}
