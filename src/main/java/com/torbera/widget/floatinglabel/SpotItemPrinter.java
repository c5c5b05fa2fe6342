/*
 * Gives a chooser item's display text. The item is cast to SpotOverview and shown by its name, and
 * null prints as empty.
 */
package com.torbera.widget.floatinglabel;

import com.marvinlabs.widget.floatinglabel.itemchooser.ItemPrinter;
import com.torbera.api.model.spot.SpotOverview;

public class SpotItemPrinter implements ItemPrinter {

	@Override
	public final String print(Object obj) {
		SpotOverview spot = (SpotOverview)obj;
		if (spot == null) return "";
		return spot.getName();
	}

}
