/*
 * Gives a chooser item's display text. The item is cast to TripOverview and shown by its title,
 * and null prints as empty.
 */
package com.torbera.widget.floatinglabel;

import com.marvinlabs.widget.floatinglabel.itemchooser.ItemPrinter;
import com.torbera.api.model.log.TripOverview;

public class TripItemPrinter implements ItemPrinter {

	@Override
	public final String print(Object obj) {
		TripOverview trip = (TripOverview)obj;
		if(trip == null) return "";
		return trip.getTitle();
	}

}
