/*
 * A mini map with its own layout that adds a counting heading and a show-all button, both bound by
 * EmbeddedMiniMapFragment$$ViewInjector.
 */
package com.torbera.fragment.atlas;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.common.collect.Lists;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.wannasurf.R;
import com.torbera.widget.CounterHeading;

import java.util.Collection;

public class EmbeddedMiniMapFragment extends MiniMapFragment {

	public static EmbeddedMiniMapFragment newInstance(Collection<SpotOverview> spots) {
		EmbeddedMiniMapFragment f = new EmbeddedMiniMapFragment();

		Bundle args = new Bundle(1);
		// A null collection is stored as an empty list.
		args.putParcelableArrayList("Spots", spots != null ? Lists.newArrayList(spots) : Lists.<SpotOverview>newArrayList());
		f.setArguments(args);

		return f;
	}

	CounterHeading heading;

	Button showAllButton;

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_embedded_mini_map;
	}

	@Override
	public void onResume() {
		super.onResume();

		final int numSpots = spots.size();
		// The count is refreshed from spots on each resume. For example, 3 spots pass 3 to the
		// spot_collection_heading plural, and 0 spots also hide the show-all button.
		heading.updateCounter(numSpots, R.plurals.spot_collection_heading);

		showAllButton.setVisibility(numSpots > 0 ? View.VISIBLE : View.GONE);
	}
}
