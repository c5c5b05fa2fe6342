// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.itempicker), written
// from the app's calls: turns one item, or the picked items, into the text the picker shows.
package com.marvinlabs.widget.floatinglabel.itempicker;

import java.util.Collection;

public interface ItemPrinter<ItemT> {
    String print(ItemT item);

    String printCollection(Collection<ItemT> items);
}
