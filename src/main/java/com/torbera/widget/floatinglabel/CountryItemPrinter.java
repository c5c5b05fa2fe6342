/*
 * Gives the display text for a chooser item. The item is cast to CountryOverview and shown by its
 * name, and null prints as an empty string.
 */
package com.torbera.widget.floatinglabel;

import com.marvinlabs.widget.floatinglabel.itemchooser.ItemPrinter;
import com.torbera.api.model.country.CountryOverview;

public class CountryItemPrinter implements ItemPrinter {

	@Override
	public final String print(Object obj) {
		CountryOverview country = (CountryOverview)obj;
		if (country == null) return "";
		return country.getName();
	}

}
