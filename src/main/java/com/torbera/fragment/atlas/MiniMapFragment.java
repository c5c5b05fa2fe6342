/*
 * Shows spots and an optional user location as fading markers on a hybrid Google map with gestures
 * disabled, hosted in a child map fragment. The factories store spots under the 'Spots' argument,
 * which onCreateView injects into spots. On each resume, initMapFragment finds or adds the child
 * fragment, and initMap configures the map once and builds the markers. setSpots, setSelectedSpot
 * and setUserLocation rebuild the markers and refit the camera to all valid spot locations plus
 * the user. onPause removes the spot markers and nulls markerSpots, and initMap treats that null
 * as the cue to rebuild them.
 */
package com.torbera.fragment.atlas;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;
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
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.fragment.WannaFragment;
import com.torbera.fragment.WannaMapFragment;
import com.torbera.util.AtlasHelper;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Mini map fragment
 */
public class MiniMapFragment extends WannaFragment {
    /**
     * Tag under which a newly created child map fragment is added; initMapFragment finds an
     * existing one by container id.
     */
    public static final String mapFragmentTag = MiniMapFragment.class.getName() + ".MapViewFragment";

    /**
     * Copies the given spots into the 'Spots' argument; spots must be non-null here, because this
     * factory has no empty-list fallback.
     */
    public static MiniMapFragment newInstanceWithSpots(Collection<SpotOverview> spots) {
        MiniMapFragment f = new MiniMapFragment();

        Bundle args = new Bundle(2);
        args.putParcelableArrayList("Spots", Lists.newArrayList(spots));
        f.setArguments(args);

        return f;
    }

    /**
     * Wraps the single spot in a one-element list under the same 'Spots' key.
     */
    public static MiniMapFragment newInstanceWithSpot(SpotOverview spot) {
        MiniMapFragment f = new MiniMapFragment();

        Bundle args = new Bundle(2);
        args.putParcelableArrayList("Spots", Lists.newArrayList(spot));
        f.setArguments(args);

        return f;
    }

    public static MiniMapFragment newInstance() {
        return new MiniMapFragment();
    }

    @Inject
    AtlasHelper atlasHelper;

    WannaMapFragment mapFragment;

    /**
     * Set by the first initMap call. updateMarkers, updateUserMarker and fitCameraToSpots all
     * return early while it is null.
     */
    public GoogleMap map;

    /**
     * One list instance that setSpots clears and refills in place, so it must be non-null first;
     * onCreateView ensures that.
     */
    ArrayList<SpotOverview> spots;

    /**
     * When non-null, updateMarkers draws the matching spot with the selected icon at full alpha
     * and dims every other spot to 0.4.
     */
    SpotOverview selectedSpot = null;

    /**
     * Captured in onPause from the live map's camera; null when there was no map.
     */
    CameraPosition cameraPosition = null;
    /**
     * Maps each shown spot marker to its spot. A null value means no spot markers exist, which
     * initMap checks before rebuilding.
     */
    Map<Marker, SpotOverview> markerSpots = null;
    /**
     * Markers handed over to the next fade-out pass in updateMarkers.
     */
    List<Marker> markers = null;
    LatLng userLocation = null;
    Marker userMarker = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the 'Spots' argument is injected, and spots then falls back to an
        // empty list if no argument set it.
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.inject(this, view);
        Dart.inject(this, getArguments());

        if (spots == null) {
            spots = Lists.newArrayList();
        }

        // Refits on every global layout pass, because fitCameraToSpots does nothing until the view
        // has a non-zero width and height.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fitCameraToSpots();
            }
        });

        return view;
    }

    public int getLayoutResId() {
        return R.layout.fragment_spot_mini_map;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Show an error if the device does not support OpenGL ES 2.0, which the map needs
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager.getDeviceConfigurationInfo().reqGlEsVersion < 0x00020000) {
            Crouton.showText(getActivity(), R.string.error_maps_not_supported, Style.ALERT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the map listener is set again and markers dropped by onPause
        // can be rebuilt through initMap.
        initMapFragment();
    }

    @Override
    public void onPause() {
        // Markers are removed from the map and their handles dropped on pause; a null markerSpots
        // is what lets initMap rebuild markers after resume.
        if (markerSpots != null) {
            for (Marker marker : markerSpots.keySet()) {
                marker.remove();
            }
            markerSpots.clear();
            markerSpots = null;
        }

        if (markers != null) {
            markers.clear();
            markers = null;
        }

        // Keeps the camera so it outlives the pause; without a map the saved value is cleared.
        if (map != null) {
            cameraPosition = map.getCameraPosition();
        } else {
            cameraPosition = null;
        }

        super.onPause();
    }

    /**
     * Replaces the spot markers with markers for spotsSubset. Current markers move into markers
     * and fade to alpha 0 over 125 ms before removal. Each spot with a valid location then gets a
     * transparent marker that fades in, and spots without one are counted and reported in a
     * Crouton over the map container. The method ends by redrawing the user marker and refitting
     * the camera.
     */
    private void updateMarkers(Collection<SpotOverview> spotsSubset) {
        if (map == null) {
            return;
        }

        if (markers == null) {
            // Prepare the previous markers list
            markers = Lists.newArrayListWithExpectedSize(spots.size());
        }
        if (markerSpots != null) {
            // Prepare the list before adding new markers.
            markers.addAll(markerSpots.keySet());
            markerSpots.clear();
        }
        if (userMarker != null) {
            // Force immediate removal
            userMarker.remove();
            userMarker = null;
        }

        // "Fade out and remove" each marker
        for (final Marker marker : markers) {
            ObjectAnimator markerFadeAnimator = ObjectAnimator.ofFloat(marker, "alpha", 0f);
            markerFadeAnimator.setDuration(125);
            markerFadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Removal waits until the fade ends, so an old marker stays visible for up to
                    // 125 ms.
                    marker.remove();
                }
            });
            markerFadeAnimator.start();
        }

        if (spotsSubset != null && !spotsSubset.isEmpty()) {
            // Count the number of markers not displayed
            int hiddenMarkers = 0;

            for (SpotOverview spot : spotsSubset) {
                // Do not display markers with invalid locations
                if (!spot.getLocation().isValid()) {
                    hiddenMarkers++;
                    continue;
                }

                if (markerSpots == null) {
                    // Created lazily on the first valid spot, so markerSpots stays null when no
                    // spot has a valid location.
                    markerSpots = Maps.newHashMapWithExpectedSize(spots.size());
                }
                LatLng location = spot.getLocation().toLatLng();
                String snippet = Joiner.on(" \ufe65 ").join(atlasHelper.getGeoPathSegments(spot));

                boolean isSelectedMode = (selectedSpot != null);
                boolean isSpotSelected = (selectedSpot != null && spot.getId() == selectedSpot.getId());

                // Create a marker for the spot
                Marker marker = map.addMarker(new MarkerOptions().position(location)
                        .icon(BitmapDescriptorFactory.fromResource(isSpotSelected ? R.drawable.ic_map_selected_spot : R.drawable.ic_map_marker))
                        .alpha(0.0f)
                        .title(spot.getName())
                        .snippet(snippet));

                markerSpots.put(marker, spot);

                // Fade-in the marker
                ObjectAnimator markerFadeAnimator = ObjectAnimator.ofFloat(marker, "alpha", (isSelectedMode && !isSpotSelected ? 0.4f : 1.0f));
                markerFadeAnimator.setDuration(125);
                // nextInt(500) gives a delay from 0 to 499 ms, so the markers appear staggered
                // rather than all at once.
                markerFadeAnimator.setStartDelay(new Random().nextInt(500));
                markerFadeAnimator.start();
            }

            if (hiddenMarkers > 0) {
                // The quantity string gets hiddenMarkers both to pick the plural form and as its
                // format argument, e.g. 2 hidden spots pass 2 twice.
                Crouton.showText(getActivity(),
                        getResources().getQuantityString(R.plurals.map_spots_without_location, hiddenMarkers, hiddenMarkers),
                        Style.INFO,
                        (ViewGroup) ButterKnife.findById(getView(), R.id.map_container));
            }

            Timber.i("Total of spots hidden on the map: " + hiddenMarkers);
            Timber.i("Total of spots shown on the map: " + spotsSubset.size());
        } else {
            Timber.i("No spots to show on the map");
        }

        // The user marker was removed above and is recreated here even when there are no spots, so
        // it survives every marker rebuild.
        updateUserMarker();
        fitCameraToSpots();
    }

    /**
     * Widens bounds whose latitude span, or else whose longitude span, is under 0.0075 degrees,
     * moving both edges outward by the same amount so the padded axis spans exactly 0.015. Only
     * the first short axis is padded. Example: a single spot at latitude 10 has a span of 0, so sw
     * becomes 9.9925 and ne becomes 10.0075. Wider bounds are returned unchanged.
     */
    public static LatLngBounds padBounds(LatLngBounds boundsToPad) {
        LatLngBounds paddedBounds;

        // Pad the view bounds to a decent value, to get a more satisfying zoom
        LatLng sw = boundsToPad.southwest;
        LatLng ne = boundsToPad.northeast;
        double lat = Math.abs(sw.latitude - ne.latitude);
        double lng = Math.abs(sw.longitude - ne.longitude);

        // latitude deficiency
        if (lat < 0.0075) {
            sw = new LatLng(sw.latitude - (0.0075 - (lat / 2)), sw.longitude);
            ne = new LatLng(ne.latitude + (0.0075 - (lat / 2)), ne.longitude);
            paddedBounds = new LatLngBounds(sw, ne);
        }
        // longitude deficiency
        else if (lng < 0.0075) {
            sw = new LatLng(sw.latitude, sw.longitude - (0.0075 - (lng / 2)));
            ne = new LatLng(ne.latitude, ne.longitude + (0.0075 - (lng / 2)));
            paddedBounds = new LatLngBounds(sw, ne);
        } else {
            paddedBounds = boundsToPad;
        }

        return paddedBounds;
    }

    /**
     * Moves the camera, without animation, to cover every spot with a non-null valid location plus
     * the user location. The bounds are padded by padBounds, sized to the fragment view and inset
     * by the mapMarkerPadding dimension in pixels. A zero width or height skips the move. With no
     * points, the builder stays null and build is never called, because LatLngBounds.Builder.build
     * fails when empty.
     */
    protected final void fitCameraToSpots() {
        // Before the map is ready there is no camera; the layout listener and initMap fit it then.
        if (getView() == null || map == null) return;

        final int wantedWidth = getView().getWidth();
        final int wantedHeight = getView().getHeight();

        if (wantedWidth > 0 && wantedHeight > 0) {

            // Fit the map on all spots with a valid location, plus the user location.
            LatLngBounds.Builder boundsBuilder = null;

            if (spots != null) {
                for (SpotOverview s : spots) {
                    if (s.getLocation() != null && s.getLocation().isValid()) {
                        if (boundsBuilder == null) {
                            boundsBuilder = new LatLngBounds.Builder();
                        }
                        boundsBuilder.include(s.getLocation().toLatLng());
                    }
                }
            }

            if (userLocation != null) {
                if (boundsBuilder == null) {
                    boundsBuilder = new LatLngBounds.Builder();
                }
                boundsBuilder.include(userLocation);
            }

            if (boundsBuilder != null) {
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
                        padBounds(boundsBuilder.build()),
                        wantedWidth,
                        wantedHeight,
                        getResources().getDimensionPixelSize(R.dimen.mapMarkerPadding));
                map.moveCamera(cu);
            }
        }
    }

    /**
     * Replaces the user marker with a flat, transparent marker at userLocation that fades in to
     * full alpha after a random delay of 0 to 499 ms. It does nothing until both a location and a
     * map exist.
     */
    private void updateUserMarker() {
        if (userLocation == null || map == null) return;

        if (userMarker != null) {
            // Force immediate removal.
            userMarker.remove();
            userMarker = null;
        }

        // Create a marker for the user location
        userMarker = map.addMarker(new MarkerOptions().position(userLocation)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_user_location))
                .alpha(0.0f)
                .flat(true));

        // Fade-in the marker
        ObjectAnimator markerFadeAnimator = ObjectAnimator.ofFloat(userMarker, "alpha", 1.0f);
        markerFadeAnimator.setDuration(125);
        markerFadeAnimator.setStartDelay(new Random().nextInt(500));
        markerFadeAnimator.start();
    }

    /**
     * The selection is stored before setSpots, so the rebuild in updateMarkers already sees it; a
     * null spot clears the selection and returns all markers to full alpha.
     */
    public final void setSelectedSpot(SpotOverview spot, Collection<SpotOverview> spots) {
        selectedSpot = spot;
        setSpots(spots);
    }

    /**
     * Replaces the contents of spots in place, and a null collection leaves it empty. Markers are
     * redrawn at once if the map exists; otherwise updateMarkers returns early, markerSpots stays
     * null, and initMap builds the markers later.
     */
    public final void setSpots(Collection<SpotOverview> newSpots) {
        spots.clear();
        if (newSpots != null) {
            spots.addAll(newSpots);
        }
        updateMarkers(spots);
    }

    public final void setUserLocation(Location location) {
        // location must be non-null; only its latitude and longitude are kept, and the marker and
        // camera refresh is skipped until a map exists.
        userLocation = new LatLng(location.getLatitude(), location.getLongitude());
        updateUserMarker();
        fitCameraToSpots();
    }

    /**
     * Reuses the child map fragment already in map_container or adds a new one; commit is
     * asynchronous, so the added fragment is not attached yet when this returns. The listener set
     * below passes the map to initMap when onMapReady fires, and a map that is already available
     * is passed at once.
     */
    public void initMapFragment() {
        mapFragment = (WannaMapFragment) getChildFragmentManager().findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = WannaMapFragment.newInstance();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.map_container, mapFragment, mapFragmentTag);
            fragmentTransaction.commit();
        }

        mapFragment.setListener(new WannaMapFragment.MapFragmentListener() {
            @Override
            public final void onMapReady(GoogleMap googleMap) {
                initMap(googleMap);
            }
        });

        if (mapFragment.getMap() != null) {
            initMap(mapFragment.getMap());
        }
    }

    /**
     * Configures the map only on the first call: hybrid tiles, no zoom controls and all gestures
     * off. Later calls keep the first map and only reach the rebuild check below.
     */
    public void initMap(GoogleMap googleMap) {
        if (map == null) {
            this.map = googleMap;

            // Custom configuration
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setScrollGesturesEnabled(false);
            map.getUiSettings().setAllGesturesEnabled(false);
            // Returning true also stops the default camera move to the tapped marker.
            map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Disable callout bubble display
                    return true;
                }
            });
        }

        // Markers are rebuilt only when none exist and there are spots, as after onPause nulled
        // markerSpots; an empty spot list leaves the map bare.
        if (markerSpots == null && spots != null && !spots.isEmpty()) {
            // This probably means that the fragment is now visible again...
            updateMarkers(spots);
        }
    }
}
