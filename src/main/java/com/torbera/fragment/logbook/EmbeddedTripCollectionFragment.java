/*
 * Fragment that shows trips from a TripList in a grid, limited to maxDisplayedItems entries when
 * that value is positive, and opens a trip's details screen on tap. The list comes from the
 * "TripList" argument or from setTripList. Each onViewReady call builds a new adapter, trims the
 * list if needed and passes the full count to updateCounts.
 */
package com.torbera.fragment.logbook;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbera.activity.TripDetailsActivity;
import com.torbera.adapter.TripCollectionAdapter;
import com.torbera.api.model.log.TripList;
import com.torbera.api.model.log.TripOverview;
import com.torbera.fragment.EmbeddedFragment;
import com.torbera.wannasurf.R;
import com.torbera.widget.CounterHeading;

public class EmbeddedTripCollectionFragment extends EmbeddedFragment
		implements AdapterView.OnItemClickListener
{
	// ==========================================================================================
	//					ATTRIBUTES / INJECT VIEW
	// ==========================================================================================
	GridView grid;
	/**
	 * Bound to R.id.heading, the same view as the superclass's heading field, which this one hides.
	 */
	CounterHeading heading;

	// ==========================================================================================
	//					ATTRIBUTES
	// ==========================================================================================
	TripList tripList;
	/**
	 * A new instance is created on every onViewReady call, so reloading never duplicates trips.
	 */
	TripCollectionAdapter adapter;

	// ==========================================================================================
	//					CONSTRUCTION
	// ==========================================================================================
	public static EmbeddedTripCollectionFragment newInstance(TripList trips)
	{
		EmbeddedTripCollectionFragment fragment = new EmbeddedTripCollectionFragment();
		Bundle args = new Bundle(1);
		args.putParcelable("TripList", trips);
		// This factory always fixes the limit at 3. With 5 trips, the grid shows the first 3 while
		// updateCounts receives 5.
		args.putInt("MaxDisplayedItems", 3);
		fragment.setArguments(args);
		return fragment;
	}

	// ==========================================================================================
	//					OVERRIDE WANNAFRAGMENT
	// ==========================================================================================
	@Override
	public final int getLayoutId()
	{
		return R.layout.fragment_embedded_trip_collection;
	}

	// ==========================================================================================
	//					OVERRIDERS
	// ==========================================================================================
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The adapter holds only the displayed trips, so position always picks one that is shown
		// in the grid.
		TripOverview trip = adapter.getItem(position);
		startActivity(TripDetailsActivity.createIntent(getActivity(), trip));
	}

	// ==========================================================================================
	//					USER INTERACTION
	// ==========================================================================================
	public final void setTripList(TripList tripList)
	{
		// Rebuilds the grid immediately, so grid must already be bound; otherwise the setAdapter
		// call fails.
		this.tripList = tripList;
		onViewReady();
	}

	@Override
	public final void onViewReady()
	{
		adapter = new TripCollectionAdapter(getActivity());
		if (tripList != null)
		{
			//Limiting the number of displayed items
			if (maxDisplayedItems > 0 && tripList.size() > maxDisplayedItems)
			{
				// The check above guarantees that maxDisplayedItems is below the list size, so the
				// end index of subList stays in range.
				adapter.addItems(tripList.getItems().subList(0, maxDisplayedItems));
			} else
			{
				adapter.addItems(tripList.getItems());
			}

			updateCounts(tripList.size(), R.plurals.trip_collection_heading, false);
		}
		else
		{
			// A null list gives an empty grid and a count of 0.
			updateCounts(0, R.plurals.trip_collection_heading, false);
		}
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
	}
}
