/*
 * Shows country overviews in CountryCollectionItem views that all share one fallback flag
 * drawable, and filters them by a case-insensitive substring of the country name.
 */
package com.torbera.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.common.base.Predicate;
import com.torbera.api.model.country.CountryOverview;
import com.torbera.wannasurf.R;
import com.torbera.widget.CountryCollectionItem;

public class CountryCollectionAdapter extends CollectionAdapter<CountryOverview, CountryCollectionItem> {
	/**
	 * Loaded once in the constructor and passed to every view that createView builds.
	 */
	Drawable defaultFlag;
	
	// FACTORY METHODS ----------------------------------------------------------
	@Override protected final CountryCollectionItem createView(Context context) { return new CountryCollectionItem(context, defaultFlag); }
	
	// ADDITONAL METHODS --------------------------------------------------------
	public CountryCollectionAdapter(Context context) {
		super(context);		
		this.defaultFlag = context.getResources().getDrawable(R.drawable.img_country_flag_missing);
	}
	
	private class CountryPredicate implements Predicate<CountryOverview> {
		String filter;
		
		public CountryPredicate(CharSequence filter) {
			assert(filter != null);
			// Trimmed and lowercased once here, so apply only has to lowercase the name; for
			// example, " Fra " becomes "fra" and matches "France".
			this.filter = filter.toString().trim().toLowerCase();
		}

		@Override
		public final boolean apply(CountryOverview country) {
			// Null entries never match.
			boolean haveNoMatch = country == null;
			if (haveNoMatch) return false;
			
			return country.getName().toLowerCase().contains(this.filter);
		}
	}
	
	@Override
	protected final Predicate<CountryOverview> createPredicate(CharSequence filter) {
		return new CountryPredicate(filter);
	}

	
}
