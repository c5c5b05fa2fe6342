/*
 * Shows trip overviews in TripCollectionItem views and filters them by a case-insensitive
 * substring of the trip title.
 */
package com.torbera.adapter;

import android.content.Context;

import com.google.common.base.Predicate;
import com.torbera.api.model.log.TripOverview;
import com.torbera.widget.TripCollectionItem;

public class TripCollectionAdapter extends CollectionAdapter<TripOverview, TripCollectionItem> {
	
	// FACTORY METHODS ----------------------------------------------------------
	@Override
	protected final TripCollectionItem createView(Context context) {
		return new TripCollectionItem(context);
	}
	
	// ADDITONAL METHODS --------------------------------------------------------
	public TripCollectionAdapter(Context context) {
		super(context);			
	}

	
	/**
	 * Tests the trip title.
	 */
	private class TripPredicate implements Predicate<TripOverview> {
		String filter;
		
		public TripPredicate(CharSequence filter) {
			assert(filter != null);
			// Trimmed and lowercased once, so " Bali " becomes "bali" before any trip is tested.
			this.filter = filter.toString().trim().toLowerCase();
		}

		@Override
		public final boolean apply(TripOverview trip) {
			boolean haveNoMatch = trip == null;
			// Null entries never match.
			if (haveNoMatch) return false;
						
			// A null title also rules the trip out; a title of "Bali Surf Camp" contains "bali"
			// once lowercased and passes.
			haveNoMatch = (trip.getTitle() == null || !trip.getTitle().toLowerCase().contains(this.filter));
			if (haveNoMatch) return false;
			
			// if we haven't concluded that it isn't a match then it must be one!
			return true;
		}
	}
	
	@Override
	protected final Predicate<TripOverview> createPredicate(CharSequence filter) {
		// A new predicate is built on each filter run, holding that run's normalised text.
		return new TripPredicate(filter);
	}

}
