/*
 * Lets the user pick a spot on a map and returns it to the calling activity as a result, reusing
 * the same browser and loader fragments as SpotAtlasActivity. Picking a spot finishes with
 * RESULT_OK and the spot under "ChosenItem", while home finishes with RESULT_CANCELED. Search and
 * loading events are handled as in the atlas: the latest search is recorded and empty or capped
 * results are reported when data is ready. The drawer is disabled and the action bar shows a fixed
 * pick-mode title with a cancel logo.
 */
package com.torbera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotCollectionLoadingEvent;
import com.torbera.event.search.OnSearchEvent;
import com.torbera.event.search.OnSearchSpotsEvent;
import com.torbera.event.selection.OnSpotPickedEvent;
import com.torbera.fragment.atlas.SpotBrowserFragment;
import com.torbera.fragment.atlas.SpotCollectionLoaderFragment;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Activity to display a map chooser of general spots.
 * It is similar to {@link SpotAtlasActivity} in appearance
 * but works differently in terms of logic.
 *
 */
public class SpotChooserActivity extends WannaActivity {
	
	protected SpotBrowserFragment browserFragment;
	
	protected SpotCollectionLoaderFragment collectionLoaderFragment;
	
	/**
	 * Event with the spot search request that was done.
	 * Can be null if no search spots event has been done.
	 */
	protected OnSearchSpotsEvent searchEvent; 
	
	/**
	 * Previous {@link OnSearchSpotsEvent} that was requested.
	 * 
	 * Can be null if this is the first search.
	 */
	protected OnSearchSpotsEvent previousSearchEvent;
	
	/**
	 * Both tags are built from SpotAtlasActivity's class name, so their values equal the atlas
	 * tags. onCreate uses them to find restored fragments.
	 */
	public static final String mainFragmentTag = SpotAtlasActivity.class.getName() + ".MainFragment";
	
	public static final String dataFragmentTag = SpotAtlasActivity.class.getName() + ".DataFragment";

	
	/**
	 * Create a default intent for {@link SpotChooserActivity}.
	 * 
	 * @param	context	the context we should use
	 * @return	the intent created
	 * 
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, SpotChooserActivity.class);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// First creation adds fresh fragments. After recreation the restored ones are found by tag
		// instead of being added a second time.
		if (savedInstanceState == null) {
			// The browser is created with newInstance here, whereas the atlas uses
			// newInstanceWithOptions.
			browserFragment = SpotBrowserFragment.newInstance(true);
			collectionLoaderFragment = SpotCollectionLoaderFragment.newInstance(true);
			
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.content_frame, browserFragment, mainFragmentTag);
			transaction.add(0, collectionLoaderFragment, dataFragmentTag);
			transaction.commit();
		} else {
			browserFragment = (SpotBrowserFragment) getSupportFragmentManager().findFragmentByTag(mainFragmentTag);
			collectionLoaderFragment = (SpotCollectionLoaderFragment) getSupportFragmentManager().findFragmentByTag(dataFragmentTag);
		}
		
		// The subscriber is registered until onDestroy, so picks and load results also arrive
		// while the activity is stopped.
		registerOnBuses(busSubscriber);
	}
	
	@Override
	protected void onDestroy() {
		unregisterFromBuses(busSubscriber);
		super.onDestroy();
	}

	@Override
	protected final int getLayoutResource() {
		return R.layout.activity_singlepane;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The same menu resource as the atlas is always inflated, since this screen has no
		// add-spot mode to hide it.
		getMenuInflater().inflate(R.menu.map_atlas, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		
		switch (item.getItemId()) {
			case android.R.id.home:
				// Home works as cancel: the caller receives RESULT_CANCELED with no data intent.
				setResult(RESULT_CANCELED);
				finish();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		
		return result;
	}
	
	/**
	 * Prevent view of drawer menu.
	 */
	@Override
	protected final boolean isDrawerEnabled() {
		return false;
	}
	
	@Override
	protected final void onLayoutChanged() {
		super.onLayoutChanged();
		if (getActionBar() != null) {
			// The title and cancel logo are fixed, matching home acting as cancel.
			getActionBar().setTitle(R.string.title_activity_spot_atlas_pick_mode);
			getActionBar().setLogo(R.drawable.ic_ab_cancel);
		}
	}
	
	/**
	 * Bus subscriber.
	 */
	private Object busSubscriber = new Object() {
		
		@Subscribe
		public void onSearchEvent(final OnSearchEvent event){
			// propagate an OnSearchSpotsEvent type for the current search
			postEvent(new OnSearchSpotsEvent.OnSearchSpotsByNameEvent(event.query));
		}
		
		@Subscribe
		public void onSpotPickedEvent(final OnSpotPickedEvent event) {
			// The picked spot is put under "ChosenItem", so the caller must read the result with
			// that same key. setResult comes before finish so the result is delivered.
			Intent data = new Intent();
			data.putExtra("ChosenItem", event.spot);
			setResult(RESULT_OK, data);
			finish();
		}
		
		@Subscribe
		public void onSearchSpots(final OnSearchSpotsEvent event) {
			// One step of history is kept: the old current search becomes previousSearchEvent.
			previousSearchEvent = searchEvent;
			searchEvent = event;
		}
		
		@Subscribe
		public void onSpotCollectionLoadingEvent(final OnSpotCollectionLoadingEvent event) {
			// Nothing is reported for data that is not ready, or before any search has been
			// recorded.
			if (event.getStatus() != OnDataLoadingEvent.Status.DATA_READY || searchEvent == null) {
				return;
			}
			
			// find whether zero result or over search limits.
			// if so, we should forward the error to the user
			int totalResults = 0;
			// Missing data is treated as zero results.
			if (event.getData().isPresent()) {
				totalResults = event.getData().get().size();
			}

			// As in the atlas, 50 or more results from a bounds or name search show the matching
			// limit toast, 0 results show the no-spots message, and anything in between shows
			// nothing.
			if(searchEvent instanceof OnSearchSpotsEvent.OnSearchSpotsInBoundsEvent && 
			   totalResults >= 50) {

				// we have reached the limit of search results
				Toast.makeText(SpotChooserActivity.this, 
						getString(R.string.error_more_results_than_searchbygps_limit, 
								50), 
						Toast.LENGTH_SHORT).show();
			} else if (searchEvent instanceof OnSearchSpotsEvent.OnSearchSpotsByNameEvent && 
					   totalResults >= 50) {
				// we have reached the limit of search results
				Toast.makeText(SpotChooserActivity.this, 
						getString(R.string.error_more_results_than_searchbyname_limit, 
								50), 
						Toast.LENGTH_SHORT).show();
			} else if (totalResults == 0) {
				Crouton.showText(SpotChooserActivity.this, 
						R.string.error_no_spots_to_display,
						Style.ALERT);
			}
		}
	};

	
}
