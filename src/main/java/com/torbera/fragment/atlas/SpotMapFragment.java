/*
 * Shows spot overviews as markers on a Google map held in a child map fragment, and turns taps and
 * long presses into events posted to the activity. Spot lists arrive on the bus as
 * OnSpotCollectionLoadingEvent. showSpots draws them once setupMap has attached a map, and
 * fitMapToSpots zooms to them once per data set when the view has a size. With
 * enableMapBoundsWatch on, fitting is skipped, and each camera change restarts a 1.5 second timer
 * whose runnable posts a search for the visible bounds. onResume attaches the map and registers on
 * the bus; onPause drops markers and spots, stores the visible bounds, cancels pending searches
 * and unregisters.
 */
package com.torbera.fragment.atlas;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.collect.Maps;
import com.google.common.math.DoubleMath;
import com.squareup.otto.Subscribe;
import com.torbera.api.model.base.Location;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.api.model.spot.SpotOverviewList;
import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.event.loading.OnSpotCollectionLoadingEvent;
import com.torbera.event.search.OnSearchSpotsEvent;
import com.torbera.event.selection.OnSpotPickedEvent;
import com.torbera.event.ui.OnMapLongPressedEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.fragment.WannaMapFragment;
import com.torbera.fragment.dialog.AlertDialogFragment;
import com.torbera.fragment.dialog.SimpleDialogFragment;
import com.torbera.util.AppPreferences;
import com.torbera.util.AtlasHelper;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import timber.log.Timber;

public class SpotMapFragment extends WannaFragment
	implements GoogleMap.OnInfoWindowClickListener,
	GoogleMap.OnMapLongClickListener,
	GoogleMap.OnMarkerClickListener {

	/**
	 * Tag under which the child map fragment is added; onResume finds the fragment by container
	 * id, not by this tag.
	 */
	public static final String mapFragmentTag = SpotMapFragment.class.getName() + ".MapViewFragment";

	@Inject AtlasHelper atlasHelper;
	@Inject AppPreferences appPreferences;

	@InjectView(R.id.loading_indicator) SmoothProgressBar loadingIndicator;

	/**
	 * These defaults are replaced in onCreateView, where Dart requires all three keys in the
	 * arguments; newInstance always puts them.
	 */
	@InjectExtra("EnableMapBoundsWatch") boolean enableMapBoundsWatch = false;
	@InjectExtra("CenterOnCurrentLocation") boolean centerOnCurrentLocation = false;
	@InjectExtra("RememberBoundingBox") boolean rememberBoundingBox = true;

	WannaMapFragment mapFragment;
	GoogleMap googleMap;
	/**
	 * Camera restored from the saved state; setupMap applies it at most once and then sets it back
	 * to null.
	 */
	CameraPosition cameraPosition = null;
	/**
	 * Last box the camera was moved to or searched for; SendMapUpdatedEventRunnable compares the
	 * visible bounds with it to skip repeated searches.
	 */
	LatLngBounds boundingBox = null;
	/**
	 * Maps each drawn marker to its spot for info window clicks; null until the first marker is
	 * drawn and again after onPause.
	 */
	Map<Marker, SpotOverview> markerOverviews = null;
	Optional<SpotOverviewList> spots = Optional.absent();
	/**
	 * True once fitMapToSpots has fitted the current spots; reset on create, and on each new data
	 * set when bounds watching is off.
	 */
	boolean cameraFitted = false;
	/**
	 * Handler on the thread that creates the fragment, used to delay and cancel bounds searches.
	 */
	Handler handler = new Handler();

	public static SpotMapFragment newInstance(final  boolean enableMapBoundsWatch, final boolean centerOnCurrentLocation, final boolean rememberBoundingBox) {
		final SpotMapFragment fragment = new SpotMapFragment();
		// The capacity of 1 is only a starting size; the Bundle grows to hold all three flags.
		final Bundle arguments = new Bundle(1);

		arguments.putBoolean("EnableMapBoundsWatch", enableMapBoundsWatch);
		arguments.putBoolean("CenterOnCurrentLocation", centerOnCurrentLocation);
		arguments.putBoolean("RememberBoundingBox", rememberBoundingBox);
		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each new instance, including one recreated from saved state, fits the camera to its
		// first data set again.
		cameraFitted = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_spot_map, container, false);
		ButterKnife.inject(this, view);
		// Reads the three flags from the arguments; a missing key throws IllegalStateException.
		Dart.inject(this, getArguments());

		if (savedInstanceState != null) {
			cameraPosition = savedInstanceState.getParcelable("Camera");
		}

		// This listener is never removed, so fitMapToSpots runs on each layout pass; its
		// cameraFitted check stops it from refitting the same data set.
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				fitMapToSpots();
			}
		});

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		// reqGlEsVersion holds the major version in its upper 16 bits, so this value is OpenGL ES
		// 2.0.
		final int openGlEsVersion = 0x00020000;
		final ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		final ConfigurationInfo configInfo = activityManager.getDeviceConfigurationInfo();
		// Older devices only get a warning; the map is still set up in onResume.
		if (configInfo.reqGlEsVersion >= openGlEsVersion) {
			// No code needed
		} else {
			Crouton.showText(getActivity(), R.string.error_maps_not_supported, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// After a configuration change the child fragment manager restores the map fragment, so a
		// new one is added only when none is found.
		mapFragment = (WannaMapFragment) getChildFragmentManager().findFragmentById(R.id.map_container);

		if (mapFragment == null) {
			mapFragment = WannaMapFragment.newInstance();

			final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			transaction.add(R.id.map_container, mapFragment, mapFragmentTag);
			transaction.commit();
		}

		// The listener is set on every resume, whether the fragment was found or just added.
		mapFragment.setListener(new WannaMapFragment.MapFragmentListener() {
			@Override
			public final void onMapReady(GoogleMap map) {
				setupMap(map);
			}
		});

		// If the map already exists it is set up now; setupMap configures a map only while
		// googleMap is null, so a later onMapReady only redraws spots.
		if (mapFragment.getMap() != null) {
			setupMap(mapFragment.getMap());
		}

		// Bus registration follows resume and pause, so loading and dialog events sent while
		// paused are not received here.
		registerAll(busSubscriber);

		// Asks again for a search dropped at pause; the runnable sends none if the bounds are those
		// last searched.
		if (enableMapBoundsWatch && googleMap != null) {
			handler.postDelayed(new SendMapUpdatedEventRunnable(), 1500);
		}
	}

	@Override
	public void onPause() {
		// Forgetting the markers means info window clicks open nothing until spots are shown
		// again.
		if (markerOverviews != null) {
			markerOverviews.clear();
			markerOverviews = null;
		}

		// With the spots dropped, setupMap on the next resume draws nothing until a new DATA_READY
		// event arrives.
		if (spots.isPresent()) {
			spots = Optional.absent();
		}

		// setupMap restores this region on the next setup when no box has been set yet.
		if (rememberBoundingBox) {
			LatLngBounds bounds = null;
			if (googleMap != null) {
				bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
			}
			if (bounds != null) {
				appPreferences.saveBounds(getActivity(), bounds.southwest, bounds.northeast);
			}
		}

		// A search still waiting for the camera to settle is not sent while paused.
		handler.removeCallbacksAndMessages(null);
		unregisterAll(busSubscriber);
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		// The live camera is read here; without a map null is stored, and setupMap then uses the
		// next camera source.
		cameraPosition = googleMap == null ? null : googleMap.getCameraPosition();
		outState.putParcelable("Camera", cameraPosition);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.showInfoWindow();
		// Returning true keeps the map from moving to the marker while bounds watching is on; that
		// move would restart the delayed search.
		return enableMapBoundsWatch;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// markerOverviews is null after onPause or before any spots have been shown; a marker
		// still on the map then opens nothing until the spots are shown again.
		final SpotOverview selectedSpot = markerOverviews != null ? markerOverviews.get(marker) : null;
		if (selectedSpot != null) {
			Timber.d("Show spot: " + selectedSpot);
			postActivityEvent(new OnSpotPickedEvent(selectedSpot));
		}
	}

	@Override
	public void onMapLongClick(LatLng point) {
		postActivityEvent(new OnMapLongPressedEvent(new Location(point)));
	}

	private Object busSubscriber = new Object() {

		@SuppressWarnings("unused")
		@Subscribe
		public void onDialogButtonClick(OnDialogButtonClickedEvent event) {
			// Only handle clicks from the location settings dialog
			if ("LocationSettingsDialog".equals(event.dialog.getTag())) {
				// The positive button opens the system location settings; any other button only
				// dismisses the dialog.
				switch (event.button) {
					case POSITIVE:
						event.dialog.dismiss();
						// Show Location Settings
						final Intent gpsOptionsIntent = new Intent(
							Settings.ACTION_LOCATION_SOURCE_SETTINGS);

						startActivity(gpsOptionsIntent);
						break;
					default:
						event.dialog.dismiss();
						break;
				}
			}
		}

		@SuppressWarnings("unused")
		@Subscribe
		public void onLoadingEvent(OnSpotCollectionLoadingEvent event) {
			// IN_PROGRESS fades the indicator in, while ERROR and DATA_READY fade it out and hide
			// it when the fade ends.
			switch (event.getStatus()) {
				case IN_PROGRESS:
					loadingIndicator.animate()
						.setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationStart(Animator animation) {
								// Alpha is reset when the animation starts so a hidden indicator
								// fades in from transparent.
								loadingIndicator.setAlpha(0f);
								loadingIndicator.setVisibility(View.VISIBLE);
							}
						})
						.alpha(1f)
						.start();
					break;
				case ERROR:
					loadingIndicator.animate()
						.setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								loadingIndicator.setVisibility(View.INVISIBLE);
							}
						})
						.alpha(0f)
						.start();
					break;
				case DATA_READY:
					loadingIndicator.animate()
						.setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								loadingIndicator.setVisibility(View.INVISIBLE);
							}
						})
						.alpha(0f)
						.start();
					// Without bounds watching each new data set is fitted again; with it
					// fitMapToSpots does nothing anyway.
					if (!enableMapBoundsWatch) {
						cameraFitted = false;
					}

					// An absent Optional clears the map and draws no markers.
					showSpots(event.getData());
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Stores the list before drawing so setupMap can show it later; the map and the marker table
	 * are cleared on every call, even for absent data.
	 */
	final protected void showSpots(final Optional<SpotOverviewList> spotOverviewList) {
		this.spots = spotOverviewList;

		if (markerOverviews != null) {
			markerOverviews.clear();
		}
		if (googleMap != null) {
			googleMap.clear();
		}
		// Without a map the spots are only kept; setupMap shows them once a map is attached.
		if (spotOverviewList.isPresent() && googleMap != null) {
			// Total hidden spots
			int totalHiddenSpots = 0;

			for (final SpotOverview spot : spotOverviewList.get()) {
				// Spots without a valid location are counted for the notice below and not drawn.
				if (!spot.getLocation().isValid()) {
					totalHiddenSpots++;
					continue;
				}
				if (markerOverviews == null) {
					// this.spots was just set from spotOverviewList and is present here, so the
					// map is sized for the whole list, hidden spots included.
					markerOverviews = this.spots.isPresent() ? Maps.<Marker, SpotOverview>newHashMapWithExpectedSize(this.spots.get().size()) :
						Maps.<Marker, SpotOverview>newHashMap();
				}
				final LatLng latLong = spot.getLocation().toLatLng();
				// The geo path segments are joined with a separator character to form the marker
				// snippet.
				final String geoPath = Joiner.on(" \ufe65 ").join(atlasHelper.getGeoPathSegments(spot));
				// Markers are added fully transparent and faded in by the animator below.
				final Marker marker = googleMap.addMarker(
					new MarkerOptions()
						.position(latLong)
						.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.ic_map_marker))
						.alpha(0f)
						.title(spot.getName())
						.snippet(geoPath));

				markerOverviews.put(marker, spot);

				final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(marker, "alpha", 1f);

				alphaAnim.setDuration(125);
				// A random delay of 0 to 499 ms staggers the 125 ms fade-ins so markers do not
				// appear all at once.
				alphaAnim.setStartDelay(new Random().nextInt(500));
				alphaAnim.start();
			}

			// Fits only when at least one spot was drawn; for example 5 spots with 2 invalid
			// leaves 3, so the map is fitted.
			if (spotOverviewList.get().size() - totalHiddenSpots > 0) {
				fitMapToSpots();
			}

			if (totalHiddenSpots > 0) {
				// The notice is attached to the map container, so it appears over the map.
				Crouton.showText(getActivity(),
					getResources().getQuantityString(
						R.plurals.map_spots_without_location, totalHiddenSpots, totalHiddenSpots),
					Style.INFO, (ViewGroup) ButterKnife.findById(getView(), R.id.map_container));
			}

			Timber.i("Total of spots hidden on the map: " + totalHiddenSpots);
			// This count is the whole list, hidden spots included.
			Timber.i("Total of spots shown on the map: " + spotOverviewList.get().size());
		} else {
			Timber.i("No spots to show on the map");
		}
	}

	/**
	 * The map is fitted only once per data set, and only once a map is attached and the view has a
	 * size, because newLatLngBounds with a width and height needs real dimensions.
	 */
	final void fitMapToSpots() {
		if (!enableMapBoundsWatch && spots.isPresent() && !cameraFitted && googleMap != null && getView() != null) {
			final int mapWidth = getView().getWidth();
			final int mapHeight = getView().getHeight();

			// A zero size means layout has not happened yet; cameraFitted stays false so a later
			// layout pass retries.
			if (mapWidth > 0 && mapHeight > 0) {
				LatLngBounds.Builder bounds = null;
				for (final SpotOverview spot : spots.get()) {
					if (spot.getLocation().isValid()) {
						if (bounds == null) {
							bounds = new LatLngBounds.Builder();
						}
						bounds.include(spot.getLocation().toLatLng());
					}
				}

				if (bounds != null) {
					LatLngBounds builtBounds = bounds.build();
					final LatLng southWest = builtBounds.southwest,
						northEast = builtBounds.northeast;
					// Minimum span of 150 / 20000 = 0.0075 degrees.
					final double minimumLatLngRange = 150 / 20000d;
					final double maxLatDist = Math.abs(southWest.latitude - northEast.latitude);
					final double maxLongDist = Math.abs(southWest.longitude - northEast.longitude);

					// A narrow span is widened on both sides by minimum minus half the span, which
					// always gives a total of 0.015 degrees; e.g. span 0.004 gets 0.0055 per side,
					// and a single spot gets 0.0075 per side.
					if (maxLatDist < minimumLatLngRange) {
						final double latDiff = minimumLatLngRange - maxLatDist / 2d;
						final LatLng adjustedSouthWest = new LatLng(southWest.latitude - latDiff, southWest.longitude);
						final LatLng adjustedNorthEast = new LatLng(northEast.latitude + latDiff, northEast.longitude);

						builtBounds = new LatLngBounds(adjustedSouthWest, adjustedNorthEast);
					} else if (maxLongDist < minimumLatLngRange) {
						final double longDiff = minimumLatLngRange - maxLongDist / 2d;
						final LatLng adjustedSouthWest = new LatLng(southWest.latitude, southWest.longitude - longDiff);
						final LatLng adjustedNorthEast = new LatLng(northEast.latitude, northEast.longitude + longDiff);

						builtBounds = new LatLngBounds(adjustedSouthWest, adjustedNorthEast);
					}

					// Zero padding, so the bounds fill the view's measured width and height.
					final CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builtBounds, mapWidth, mapHeight, 0);

					googleMap.animateCamera(update);
				}
				// Marked fitted even when no spot had a valid location, so that data set is not
				// tried again.
				cameraFitted = true;
			}
		}
	}

	/**
	 * Ignored when either corner is null; without a view the box is only kept, and setupMap moves
	 * the camera to it once a view exists.
	 */
	public final void setBoundingBox(Location southWest, Location northEast) {
		if (southWest != null && northEast != null) {
			boundingBox = new LatLngBounds(southWest.toLatLng(), northEast.toLatLng());
			if (getView() != null) {
				moveCameraToBoundingBox();
			}
		}
	}

	/**
	 * Configures only the first map attached; later calls only redraw stored, non-empty spots.
	 */
	private void setupMap(GoogleMap map) {
		if (map != null) {
			if (googleMap == null) {
				googleMap = map;

				googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				googleMap.setMyLocationEnabled(true);
				googleMap.getUiSettings().setZoomControlsEnabled(false);
				googleMap.setOnMarkerClickListener(this);
				googleMap.setOnInfoWindowClickListener(this);
				googleMap.setOnMapLongClickListener(this);
				// Camera changes drive the delayed bounds search when bounds watching is on.
				googleMap.setOnCameraChangeListener(cameraChangeListener);

				// Ask to turn on gps
				googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {

					@Override
					public boolean onMyLocationButtonClick() {
						final LocationManager locationManager = (LocationManager) getActivity().getSystemService(
							Context.LOCATION_SERVICE);
						// The dialog appears when either GPS or network location is off; returning
						// true then keeps the map from acting on the button itself.
						if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
							|| !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
							final SimpleDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity())
								.setMessage(R.string.map_fragment_my_location_clicked_no_gps_message)
								.setPositiveButton(R.string.map_fragment_my_location_clicked_no_gps_yes)
								.setNegativeButton(R.string.map_fragment_my_location_clicked_no_gps_no);
							builder.cancelable = true;
							// This tag must match the one checked in onDialogButtonClick, or the
							// dialog's buttons are not handled.
							builder.show(getActivity().getSupportFragmentManager(), "LocationSettingsDialog");

							return true;
						}

						return false;
					}
				});

				// Camera sources by priority: remembered bounds (only while no box has been set),
				// the saved camera position, the last known location at zoom 12, then a box set
				// before the map existed.
				if (rememberBoundingBox && appPreferences.loadSouthWest(getActivity()) != null && appPreferences.loadNorthEast(getActivity()) != null && boundingBox == null) {
					// Load the bounds; setBoundingBox moves the camera to them once the view is laid out
					setBoundingBox(appPreferences.loadSouthWest(getActivity()), appPreferences.loadNorthEast(getActivity()));
				} else if (cameraPosition != null) {
					googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
					// Cleared so the saved position is used only once.
					cameraPosition = null;
				} else if (centerOnCurrentLocation) {
					final LocationManager locationManager = (LocationManager) getActivity().getSystemService(
						Context.LOCATION_SERVICE);
					// Any provider, enabled or not, may be picked; with no last fix the camera is
					// not moved.
					final String bestProvider = locationManager.getBestProvider(new Criteria(), false);
					final android.location.Location lastKnownLocation = locationManager
						.getLastKnownLocation(bestProvider);

					if (lastKnownLocation != null) {
						googleMap.moveCamera(
							CameraUpdateFactory.newLatLngZoom(
								new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()),
								12f));
					}
				} else if (boundingBox != null && getView() != null) {
					moveCameraToBoundingBox();
				}
			}

			// Draws spots that arrived while no map was attached; an empty list is not drawn
			// again.
			if (spots.isPresent() && !spots.get().isEmpty()) {
				showSpots(spots);
			}
		}
	}

	/**
	 * Move the camera once the layout has completed.
	 */
	private void moveCameraToBoundingBox() {
		if (getView() != null && boundingBox != null) {
			// Each call adds its own listener, which removes itself after the first layout pass
			// that has a real size.
			getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					final int MAX_TEXT_BOTTOM_MARGIN = 0;
					final int mapWidth = getView().getWidth();
					final int mapHeight = getView().getHeight();
					if (mapWidth > 0 && mapHeight > 0) {
						googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundingBox, mapWidth,
							mapHeight, MAX_TEXT_BOTTOM_MARGIN));

						if (enableMapBoundsWatch) {
							// With bounds watching on, the box is searched at once instead of
							// after the camera-change delay.
							postActivityEvent(new OnSearchSpotsEvent.OnSearchSpotsInBoundsEvent(boundingBox.southwest, boundingBox.northeast));
						}

						// Before API 16 this removal method has the older name
						// removeGlobalOnLayoutListener.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
						} else {
							getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					}
				}
			});
		}
	}

	/**
	 * Posted 1.5 s after the last camera change or on resume; googleMap is read without a null
	 * check because both posting paths need a map to exist.
	 */
	private class SendMapUpdatedEventRunnable implements Runnable {
		@Override
		public void run() {
			final LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
			// True when the visible bounds match the last searched box within 0.00001 degrees,
			// meaning nothing moved.
			final boolean boundingBoxUnchanged = bounds != null && boundingBox != null ?
				DoubleMath.fuzzyEquals(bounds.northeast.latitude, boundingBox.northeast.latitude, 0.00001d) &&
				DoubleMath.fuzzyEquals(bounds.northeast.longitude, boundingBox.northeast.longitude, 0.00001d) &&
				DoubleMath.fuzzyEquals(bounds.southwest.latitude, boundingBox.southwest.latitude, 0.00001d) &&
				DoubleMath.fuzzyEquals(bounds.southwest.longitude, boundingBox.southwest.longitude, 0.00001d) : false;

			if (!boundingBoxUnchanged) {
				// Search again only when the visible area is not the empty (0,0) region
				if (bounds != null) {
					if (!(DoubleMath.fuzzyEquals(bounds.northeast.latitude, 0d, 0.00001d) &&
						DoubleMath.fuzzyEquals(bounds.northeast.longitude, 0d, 0.00001d) &&
						DoubleMath.fuzzyEquals(bounds.southwest.latitude, 0d, 0.00001d) &&
						DoubleMath.fuzzyEquals(bounds.southwest.longitude, 0d, 0.00001d))) {
						postActivityEvent(new OnSearchSpotsEvent.OnSearchSpotsInBoundsEvent(bounds.southwest, bounds.northeast));
						// Storing the searched bounds lets the next run skip a view that has not
						// moved.
						boundingBox = bounds;
					}
				}
			}
		}
	}

	GoogleMap.OnCameraChangeListener cameraChangeListener = new GoogleMap.OnCameraChangeListener() {
		@Override
		public void onCameraChange(CameraPosition position) {
			// The indicator fades in on every camera move while bounds watching is on.
			if (enableMapBoundsWatch) {
				// Display loading animation
				loadingIndicator.animate()
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
							loadingIndicator.setAlpha(0f);
							loadingIndicator.setVisibility(View.VISIBLE);
						}
					})
					.alpha(1f)
					.start();
				// Dropping the pending search, and any other handler message, means rapid camera
				// moves send one search 1.5 s after the last move.
				handler.removeCallbacksAndMessages(null);
				handler.postDelayed(new SendMapUpdatedEventRunnable(), 1500);
			}
		}
	};
}
