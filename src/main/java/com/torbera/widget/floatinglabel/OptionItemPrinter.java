/*
 * Prints OptionItem labels for an item picker: a single item prints as its label, and a collection
 * prints as its labels joined by commas. A null item prints as empty text.
 */
package com.torbera.widget.floatinglabel;

import com.marvinlabs.widget.floatinglabel.itempicker.ItemPrinter;
import com.torbera.api.model.configuration.OptionItem;

import java.util.Collection;

public class OptionItemPrinter implements ItemPrinter {

	@Override
	public final String print(Object object) {
		return labelOf((OptionItem)object);
	}

	@Override
	public final String printCollection(Collection items) {
		if (items.size() == 0) return "";

		boolean first = true;
		StringBuilder sb = new StringBuilder();
		for(Object o: items) {
			// The separator goes only between labels, so items A and B give "A, B" with nothing
			// before or after.
			if(first) {
				first = false;
			} else {
				sb.append(", ");
			}

			sb.append(labelOf((OptionItem) o));
		}
		return sb.toString();
	}

	private static String labelOf(OptionItem item) {
		if (item == null) return "";
		return item.getLabel();
	}
}
