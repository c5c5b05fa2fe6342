/*
 * Keeps every added item in allItems and the currently shown subset in visibleItems, and binds
 * each shown item into a view that the subclass creates. addItems appends to both lists. The
 * filter runs the subclass predicate over allItems on its worker thread and hands back a new list.
 * publishResults then swaps that list into visibleItems and redraws.
 */
package com.torbera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.torbera.widget.BindableView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

public abstract class CollectionAdapter<ItemT, ViewT extends View & BindableView<ItemT>> extends BaseAdapter {
	Context context;
	public Filter filter;
	/**
	 * Holds every item ever added and also serves as the lock object that addItems and
	 * performFiltering share; 250 is only the starting capacity.
	 */
	public List<ItemT> allItems = Lists.newArrayListWithCapacity(250);
	/**
	 * What getCount, getItem and getView read; publishResults replaces it with a new list object
	 * rather than editing it in place.
	 */
	public List<ItemT> visibleItems = Lists.newArrayList();

	// ACCESSORS ----------------------------------------------------------------
	@Override public int getCount() { return visibleItems.size(); }
	@Override public ItemT getItem(int position) { return this.visibleItems.get(position); }
	@Override public long getItemId(int position) { return position; }
	@Override public boolean hasStableIds() { return true; }
	
	// FACTORY METHODS ----------------------------------------------------------
	protected abstract ViewT createView(Context context);
	/**
	 * Called only when the filter text has non-blank content, so implementations receive a
	 * non-null, non-empty constraint.
	 */
	protected abstract Predicate<ItemT> createPredicate(CharSequence filter);

	// QUERY METHODS ------------------------------------------------------------
	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup container) {			
		// A recycled view is reused as is, and a new one is created only when there is none; the
		// cast below holds because ViewT implements BindableView.
		convertView = convertView == null ?	createView(container.getContext()) : convertView;
		ItemT item = this.getItem(position);
		((BindableView<ItemT>) convertView).bind(item);
		
		return convertView;
	}
	
	// ADDITONAL METHODS --------------------------------------------------------
	public CollectionAdapter(Context context) {
		this.filter = new CollectionFilter();
		this.context = context;
	}
	
	public final void addItems(Collection<ItemT> items) {
		synchronized (allItems) {
			this.allItems.addAll(items);
		}
		// New items are appended to the shown list at once; they are tested against a filter only
		// when the filter next runs.
		this.visibleItems.addAll(items);
	}
	
	// INNER CLASSES ------------------------------------------------------------
	private class CollectionFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence filter) {
		    FilterResults results = new FilterResults();
		    
		    // Runs on the filter's worker thread and reads allItems while addItems may add to it
		    // from the UI thread, so both hold the list's lock.
		    synchronized (allItems) {		    	
				// Blank input such as "  " trims to length 0 and takes the else branch, so every
				// item is shown.
				if (filter != null && filter.toString().trim().length() > 0) {
					Predicate<ItemT> predicate = createPredicate(filter);
					// Collections2.filter returns a lazy view, so it is copied into a list while
					// the lock is still held.
					List<ItemT> filteredItems = Lists.newArrayList(Collections2.filter(allItems, predicate));
					
					results.count = filteredItems.size();
					results.values = filteredItems;
				} else {
					results.count = allItems.size();
					// A copy, so the shown list is never the same object as allItems and later
					// additions to one do not appear in the other.
					results.values = Lists.newArrayList(allItems);
				}
		    }		
		    
		    Timber.w("Size before filtering: " + allItems.size());
		    Timber.w("Size after filtering: " + results.count);
		    return results;
		}
		
		@Override
		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Null results give an empty shown list; otherwise the list built in performFiltering
			// is used directly.
			visibleItems = (results.values == null) ? Lists.newArrayListWithCapacity(0) : ((ArrayList<ItemT>) results.values);
			notifyDataSetChanged();
		}
	}
}
