/*
 * Shows a map of spots by hosting a browser fragment for the map and a loader fragment for spot
 * data, and reacts to events on the app's buses. Country, zone or spot intent extras are injected
 * into fields. onStart uses them to set the first map bounds, and onLayoutChanged uses them to
 * pick the title. An add-spot flag is set from the menu and cleared by back, home or resume. It
 * decides whether a long press on the map opens AddSpotActivity, and which menu and action bar
 * logo are shown. Search events are recorded so that, once loaded data is ready, empty or capped
 * results can be reported.
 */
package com.torbera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.f2prateek.dart.InjectExtra;
import com.squareup.otto.Subscribe;
import com.torbera.api.model.base.Location;
import com.torbera.api.model.country.CountryOverview;
import com.torbera.api.model.country.Zone;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotCollectionLoadingEvent;
import com.torbera.event.search.OnSearchEvent;
import com.torbera.event.search.OnSearchSpotsEvent;
import com.torbera.event.selection.OnSpotPickedEvent;
import com.torbera.event.ui.OnMapLongPressedEvent;
import com.torbera.fragment.atlas.SpotBrowserFragment;
import com.torbera.fragment.atlas.SpotCollectionLoaderFragment;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import timber.log.Timber;

/**
 * Activity to display a map atlas of general spots.
 *
 */
public class SpotAtlasActivity extends WannaActivity {

	/**
	 * The three extra keys must match the keys that the createIntentForZone and
	 * createIntentForSpot factories put into the intent.
	 */
	@InjectExtra("com.torbera.Country")
    protected CountryOverview country;
	
	@InjectExtra("com.torbera.Zone")
	protected Zone zone;
	
	@InjectExtra("com.torbera.Spot")
	protected SpotOverview spot;
	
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
	 * Are we in "add a spot" mode?
	 * In this mode we wait for a user to long press on the map
	 * before opening {@link AddSpotActivity}.
	 */
	boolean addingSpot = false;
	
	/**
	 * Fixed tags let onCreate find the restored fragments again after recreation instead of
	 * building new ones.
	 */
	public static final String mainFragmentTag = SpotAtlasActivity.class.getName() + ".MainFragment";
	
	public static final String dataFragmentTag = SpotAtlasActivity.class.getName() + ".DataFragment";

	
	/**
	 * Create a default intent for {@link SpotAtlasActivity} when
	 * no country or search parameters are needed.
	 * 
	 * @param	context	the context we should use
	 * @return	the intent created
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, SpotAtlasActivity.class);
	}
	
	/**
	 * Create an intent for {@link SpotAtlasActivity} when
	 * showing a single {@link Zone} with its default bounds.
	 * 
	 * @param	context		the context we should use
	 * @param	country		the {@link CountryOverview} to which the zone belongs to
	 * @param	zone		the {@link Zone} to show.
	 * @return	the intent created
	 */
	public static Intent createIntentForZone(Context context, CountryOverview country, Zone zone) {
		// Both zone and country are stored so that onStart can fall back to the country's bounds
		// when the zone has none.
		Intent intent = new Intent(context, SpotAtlasActivity.class);
		intent.putExtra("com.torbera.Zone", zone);
		intent.putExtra("com.torbera.Country", country);
		return intent;
	}
	
	/**
	 * Create an intent for {@link SpotAtlasActivity} when
	 * showing a map centered on a single {@link SpotOverview}.
	 * 
	 * @param	context		the context we should use
	 * @param	spot		the {@link SpotOverview} used to center the map
	 * @return	the intent created
	 */
	public static Intent createIntentForSpot(Context context, SpotOverview spot) {
		// Only the spot is stored, so onStart reaches its last branch and frames a small box
		// around the spot's location.
		Intent intent = new Intent(context, SpotAtlasActivity.class);
		intent.putExtra("com.torbera.Spot", spot);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// On first creation both fragments are built and added. After recreation the fragment
		// manager has already restored them, so they are looked up by tag, since adding again
		// would stack a second copy.
		if (savedInstanceState == null) {
			browserFragment = SpotBrowserFragment.newInstanceWithOptions(true);
			collectionLoaderFragment = SpotCollectionLoaderFragment.newInstance(true);
			
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.content_frame, browserFragment, mainFragmentTag);
			transaction.add(0, collectionLoaderFragment, dataFragmentTag);
			transaction.commit();
		} else {
			browserFragment = (SpotBrowserFragment) getSupportFragmentManager().findFragmentByTag(mainFragmentTag);
			collectionLoaderFragment = (SpotCollectionLoaderFragment) getSupportFragmentManager().findFragmentByTag(dataFragmentTag);
		}
		
		// The subscriber stays registered from creation until onDestroy, across stop and start, so
		// it also receives events while the activity is stopped.
		registerOnBuses(busSubscriber);
	}
	
	@Override
	protected void onDestroy() {
		analytics.release(this, null, null);
		unregisterFromBuses(busSubscriber);
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		/**
		 * If we have the information available, move the camera
		 * to center on the selected zone, country or spot.
		 */
		if (zone != null && zone.hasBounds()) {
			// Zone bounds win over country bounds, which win over a single spot. Bounds are only
			// used when hasBounds says they exist.
			Timber.d("Initial map bounds for zone %s: SW=%s, NE=%s", 
					zone.getName(),
					zone.getSouthWest().toString(), zone.getNorthEast().toString());
			
			browserFragment.setMapBounds(zone.getSouthWest(), zone.getNorthEast());
		} else if (country != null && country.hasBounds()) {
			Timber.d("Initial map bounds for country %s: SW=%s, NE=%s", 
					country.getName(),
					country.getSouthWest().toString(), country.getNorthEast().toString());
			
			browserFragment.setMapBounds(country.getSouthWest(), country.getNorthEast());
		} else if (spot != null) {
			// show a small area around the spot
			Location location = spot.getLocation();
			// The same offset is subtracted for the south-west corner and added for the north-east
			// one, so the box is centred on the spot. For example, a spot at latitude 45.0,
			// longitude -1.0 gives SW about (44.9925, -1.0075) and NE about (45.0075, -0.9925).
			browserFragment.setMapBounds(
					new Location(location.getLatitude() - 0.007499999832361937,
							location.getLongitude() - 0.007499999832361937),
					new Location(location.getLatitude() + 0.007499999832361937,
							location.getLongitude() + 0.007499999832361937));
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Leaving add-spot mode on every resume means that coming back from AddSpotActivity or
		// LoginActivity shows the normal menu and title again.
		leaveAddSpotMode();
	}
	
	@Override
	protected final int getLayoutResource() {
		return R.layout.activity_singlepane;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// In add-spot mode no atlas actions are shown. invalidateOptionsMenu is called whenever
		// the flag changes so that this method runs again.
		if (!addingSpot) {
			getMenuInflater().inflate(R.menu.map_atlas, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		switch (item.getItemId()) {
			case R.id.action_add:
				// A user who is not logged in is only sent to the login screen, with no follow-up
				// intent, so they must tap add again after logging in.
				if (!session.isLoggedIn()) {
					startActivity(LoginActivity.newIntent(this));
				} else {
					// The flag is set before invalidateOptionsMenu and onLayoutChanged because
					// both read addingSpot to choose the menu, logo and title.
					addingSpot = true;
					invalidateOptionsMenu();
					onLayoutChanged();
					
					// let's show a hint informing the user how to add a spot
					final Style croutonStyle = new Style.Builder(Style.INFO)
					    .setConfiguration(new Configuration.Builder().setDuration(Configuration.DURATION_LONG).build())
					    .build();
					Crouton.showText(this, R.string.activity_spot_atlas_add_spot_hint, croutonStyle);
				}
				break;
			case R.id.action_record_log:
				// The premium check comes first. A premium user who is not logged in gets the
				// recorder intent passed to the login screen as the next step.
				if (!hasPremiumAccess()) {
					showPremiumTeaseDialog(R.string.purchase_dialog_feature_record_log);
				} else {
					final Intent intent = LogRecorderActivity.createIntent(this);
					if (!session.isLoggedIn()) {
						// prompt for login; if the user prefers to log in, redirect him
						// to the log recorder after the successful login
						startActivity(LoginActivity.newIntentWithNext(this, intent));
					} else {
						// go directly to the log recorder activity
						startActivity(intent);
					}
				}
				break;
			case android.R.id.home:
				// In add-spot mode, home works as cancel, matching the cancel logo set in
				// onLayoutChanged.
				if (addingSpot) {
					leaveAddSpotMode();
				} else {
					result = super.onOptionsItemSelected(item);
				}
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		
		return result;
	}
	
	@Override
	public void onBackPressed() {
		if (addingSpot) {
			leaveAddSpotMode();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Leave the "add a spot" mode if it is active.
	 */
	private void leaveAddSpotMode() {
		// The guard makes this a no-op outside add-spot mode, so onResume does not rebuild the
		// menu and action bar each time.
		if (addingSpot) {
			addingSpot = false;
			invalidateOptionsMenu();
			onLayoutChanged();
		}
	}
	
	@Override
	protected final void onLayoutChanged() {
		super.onLayoutChanged();
		// The action bar may be null, in which case nothing about the mode is shown there.
		if (getActionBar() != null) {
			if (addingSpot) {
				// display a X to cancel the "add a spot" mode
				getActionBar().setLogo(R.drawable.ic_ab_cancel);
				getActionBar().setTitle(R.string.title_activity_spot_atlas_add_spot);
			} else {
				getActionBar().setLogo(R.drawable.ic_ab_nav);
				// The title follows the same zone-then-country priority as the initial bounds,
				// with a generic title as fallback.
				if (zone != null) {
					getActionBar().setTitle(zone.getName());
				} else if (country != null) {
					getActionBar().setTitle(country.getName());
				} else {
					getActionBar().setTitle(R.string.title_activity_spot_atlas);
				}
			}
		}
	}
	
	/**
	 * Bus subscriber.
	 */
	private Object busSubscriber = new Object() {
		@Subscribe
		public void onMapLongPressed(final OnMapLongPressedEvent event) {
			// Long presses outside add-spot mode are ignored. Inside it, the pressed location is
			// handed to AddSpotActivity, directly or after login.
			if (addingSpot) {
				// we are in the adding spot mode
				final Intent intent = AddSpotActivity.newIntent(SpotAtlasActivity.this, event.location);
				// now we should check if user is logged; if not the case we pass the
				// addSpot intent to get called if successful login
				if (!session.isLoggedIn()) {
					startActivity(LoginActivity.newIntentWithNext(SpotAtlasActivity.this, intent));
				} else {
					startActivity(intent);
				}
			}
		}
		
		// The generic query becomes a by-name spot search. Because that is an OnSearchSpotsEvent,
		// onSearchSpots records it when it is delivered to this subscriber.
		@Subscribe
		public void onSearchEvent(final OnSearchEvent event){
			// propagate an OnSearchSpotsEvent type for the current search
			postEvent(new OnSearchSpotsEvent.OnSearchSpotsByNameEvent(event.query));
		}
		
		@Subscribe
		public void onSpotPickedEvent(final OnSpotPickedEvent event) {
			startActivity(SpotDetailsActivity.createIntent(SpotAtlasActivity.this, event.spot));
		}
		
		@Subscribe
		public void onSearchSpots(final OnSearchSpotsEvent event) {
			// One step of history is kept: the old current search moves to previousSearchEvent
			// before being replaced.
			previousSearchEvent = searchEvent;
			searchEvent = event;
		}
		
		@Subscribe
		public void onSpotCollectionLoadingEvent(final OnSpotCollectionLoadingEvent event) {
			// Only ready data is examined, and only after at least one search, so loads before any
			// search produce no messages.
			if (event.getStatus() != OnDataLoadingEvent.Status.DATA_READY || searchEvent == null) {
				return;
			}
			
			// find whether zero result or over search limits.
			// if so, we should forward the error to the user
			int totalResults = 0;
			// Absent data counts as zero results and leads to the no-spots message.
			if (event.getData().isPresent()) {
				totalResults = event.getData().get().size();
			}

			// With the 50 cap, a bounds search returning 50 shows the GPS limit toast, a name
			// search returning 50 shows the name limit toast, 0 results show the no-spots message,
			// and 1 to 49 show nothing. The number 50 is also passed as the format argument to the
			// limit strings.
			if(searchEvent instanceof OnSearchSpotsEvent.OnSearchSpotsInBoundsEvent && 
			   totalResults >= 50) {

				// we have reached the limit of search results
				Toast.makeText(SpotAtlasActivity.this, 
						getString(R.string.error_more_results_than_searchbygps_limit, 
								50), 
						Toast.LENGTH_SHORT).show();
			} else if (searchEvent instanceof OnSearchSpotsEvent.OnSearchSpotsByNameEvent && 
					   totalResults >= 50) {
				// we have reached the limit of search results
				Toast.makeText(SpotAtlasActivity.this, 
						getString(R.string.error_more_results_than_searchbyname_limit, 
								50), 
						Toast.LENGTH_SHORT).show();
			} else if (totalResults == 0) {
				Crouton.showText(SpotAtlasActivity.this, 
						R.string.error_no_spots_to_display,
						Style.ALERT);
			}
		}
	};

	
}
