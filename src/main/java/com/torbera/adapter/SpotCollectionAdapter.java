/*
 * Shows spot overviews in SpotCollectionItem views and filters them by a case-insensitive
 * substring of the spot name.
 */
package com.torbera.adapter;

import android.content.Context;

import com.google.common.base.Predicate;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.widget.SpotCollectionItem;

public class SpotCollectionAdapter extends CollectionAdapter<SpotOverview, SpotCollectionItem> {
	// FACTORY METHODS ----------------------------------------------------------
	@Override protected final SpotCollectionItem createView(Context context) { return new SpotCollectionItem(context); }
	
	// ADDITONAL METHODS --------------------------------------------------------
	public SpotCollectionAdapter(Context context) {
		super(context);			
	}
	
	private class SpotPredicate implements Predicate<SpotOverview> {
		String filter;
		
		public SpotPredicate(CharSequence filter) {
			assert(filter != null);
			// Normalised once per filter run; for example, " Pipe " becomes "pipe", which matches
			// a spot named "Banzai Pipeline".
			this.filter = filter.toString().trim().toLowerCase();
		}

		@Override
		public final boolean apply(SpotOverview spot) {
			boolean haveNoMatch = spot == null;
			// Null entries never match.
			if (haveNoMatch) return false;
			
			// The lowercased name must contain the normalised text anywhere, not just at its
			// start.
			return spot.getName().toLowerCase().contains(this.filter);
		}
	}
	
	@Override
	protected final Predicate<SpotOverview> createPredicate(CharSequence filter) {
		return new SpotPredicate(filter);
	}

}
