/*
 * Shows logs in LogCollectionItem views and filters them by a case-insensitive substring of either
 * the log's spot name or its title.
 */
package com.torbera.adapter;

import android.content.Context;

import com.google.common.base.Predicate;
import com.torbera.api.model.log.Log;
import com.torbera.widget.LogCollectionItem;

public class LogCollectionAdapter extends CollectionAdapter<Log, LogCollectionItem> {

	// FACTORY METHODS ----------------------------------------------------------
	@Override
	protected final LogCollectionItem createView(Context context) {
		return new LogCollectionItem(context);
	}
	
	// ADDITONAL METHODS --------------------------------------------------------
	public LogCollectionAdapter(Context context) {
		super(context);			
	}
	
	private class LogPredicate implements Predicate<Log> {
		String filter;
		
		public LogPredicate(CharSequence filter) {
			assert(filter != null);
			// Normalised once, so " Bay " becomes "bay" before any log is tested.
			this.filter = filter.toString().trim().toLowerCase();
		}

		@Override
		public final boolean apply(Log log) {
			// Null entries never match.
			boolean haveNoMatch = log == null;
			if (haveNoMatch) return false;
			
			// a log matches on either its spot name or its title
			boolean spotMatches = (log.getSpot() != null && log.getSpot().getName().toLowerCase().contains(this.filter));
			// A spot match returns at once and the title is not checked; a log at spot "Blue Bay"
			// with a null title still matches "bay".
			if (spotMatches) return true;
			
			// Reached only when there is no spot or its name does not match; a null title means no
			// match.
			return (log.getTitle() != null && log.getTitle().toLowerCase().contains(this.filter));
		}
	}
	
	@Override
	protected final Predicate<Log> createPredicate(CharSequence filter) {
		return new LogPredicate(filter);
	}

}
