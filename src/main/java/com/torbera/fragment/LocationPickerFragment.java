/*
 * Lets the user pick a point on a map whose scroll and zoom gestures are off. A map tap stores the
 * point, redraws a fading-in marker, updates the info text and posts an OnLocationPickedEvent.
 * setPickedLocation does the same without posting, and also frames the map around a non-null
 * point. The starting point comes from the Location argument set by newInstance; onStart and
 * initMap each reapply pickedLatLng or, failing that, location, because either the view or the map
 * may be ready first.
 */
package com.torbera.fragment;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torbera.api.model.base.Location;
import com.torbera.event.selection.OnLocationPickedEvent;
import com.torbera.fragment.atlas.MiniMapFragment;
import com.torbera.util.LocationHelper;
import com.torbera.wannasurf.R;

import java.util.Random;

public class LocationPickerFragment extends MiniMapFragment implements GoogleMap.OnMapClickListener {

    TextView pickedLocationInfo;

    /**
     * Starting location from the arguments, used only until a point is picked.
     */
    Location location;

    /**
     * Current pick; when onStart and initMap restore the map, it wins over location.
     */
    LatLng pickedLatLng;
    Marker marker;

    public static LocationPickerFragment newInstance(Location loc) {
        LocationPickerFragment frag = new LocationPickerFragment();

        // The key must match the "Location" extra read by the extra injector.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("Location", loc);
        frag.setArguments(bundle);

        return frag;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_location_picker;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pickedLatLng != null) {
            setPickedLocation(pickedLatLng);
        } else if (location != null) {
            setPickedLocation(location.toLatLng());
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A null point is handled here too: the text falls back to the prompt and the event
        // carries null.
        this.pickedLatLng = latLng;
        updateMarker(latLng);

        if (pickedLatLng == null) {
            pickedLocationInfo.setText(R.string.location_picker_prompt);
        } else {
            pickedLocationInfo.setText(getString(R.string.location_picker_picked_location, latLng.latitude, latLng.longitude));
        }
        // The event carries a new Location built from the picked point, or null when nothing is
        // picked.
        postActivityEvent(new OnLocationPickedEvent(pickedLatLng == null ? null : new Location(pickedLatLng)));
    }

    public final void fitBoundsWhenLaidOut(final LatLng southwest, final LatLng northeast) {
        final View view = getView();
        // Fits at once when the view has a size, otherwise waits for the next layout pass; with no
        // view the call does nothing.
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            fitBounds(southwest, northeast);
        } else if (view != null && view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so the fit runs once; the older removal
                    // method is used below Jelly Bean.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // If the map cannot take a bounds update yet, the fit is retried once the map
                    // has loaded.
                    try {
                        fitBounds(southwest, northeast);
                    } catch (IllegalStateException e) {
                        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                LocationPickerFragment.this.fitBounds(southwest, northeast);
                            }
                        });
                    }
                }
            });
        }
    }

    protected final void fitBounds(LatLng southwest, LatLng northeast) {
        // Bounds camera updates need a non-zero view size, so an unmeasured or missing view is
        // skipped; so is a map not yet initialised, as initMap fits the picked or initial location.
        if (getView() == null || map == null) {
            return;
        }
        // The bounds pass through padBounds before the camera frames them with mapMarkerPadding
        // pixels of edge padding.
        int width = getView().getWidth();
        int height = getView().getHeight();
        if (width > 0 && height > 0) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
                    padBounds(new LatLngBounds(southwest, northeast)),
                    getResources().getDimensionPixelSize(R.dimen.mapMarkerPadding));

            map.moveCamera(cu);
        }
    }

    @Override
    public final void initMap(GoogleMap map) {
        super.initMap(map);
        // The user cannot pan or pinch, so only the zoom buttons and the picked point move the
        // camera.
        map.setMyLocationEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setScrollGesturesEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(false);
        map.setOnMapClickListener(this);
        // Restores the pick now that the map exists, since an earlier setPickedLocation could
        // neither place a marker nor fit bounds without it.
        if (pickedLatLng != null) {
            setPickedLocation(pickedLatLng);
        } else if (location != null) {
            setPickedLocation(location.toLatLng());
        }

    }

    @Override
    public final void initMapFragment() {
        super.initMapFragment();
    }

    private void updateMarker(LatLng latLng) {
        // Without a map nothing is drawn; the pick stays in pickedLatLng and is drawn once initMap
        // runs.
        if (map == null) {
            return;
        }

        // Only one marker is kept: the previous one is removed first, and a null point just clears
        // it.
        if (marker != null) {
            marker.remove();
        }

        if (latLng != null) {
            marker = map.addMarker(new MarkerOptions()
                    .position(latLng)
                    .alpha(0f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_picked_location))
            );

            // Fades the marker from alpha 0 to 1 over 125 ms after a random delay of 0 to 499 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(marker, "alpha", 1);
            animator.setDuration(125);
            animator.setStartDelay(new Random().nextInt(500));
            animator.start();
        }
    }

    public final void setPickedLocation(LatLng latLng) {
        this.pickedLatLng = latLng;

        // A null point skips framing but still clears the marker and resets the text to the
        // prompt.
        if (pickedLatLng != null) {
            LatLngBounds bounds = LocationHelper.getBoundsAround(pickedLatLng);
            fitBoundsWhenLaidOut(bounds.southwest, bounds.northeast);
        }

        updateMarker(pickedLatLng);

        // The text view may still be unbound here, so the text is set only once it exists.
        if (pickedLocationInfo != null) {
            if (pickedLatLng == null) {
                pickedLocationInfo.setText(R.string.location_picker_prompt);
            } else {
                pickedLocationInfo.setText(getString(R.string.location_picker_picked_location, pickedLatLng.latitude, pickedLatLng.longitude));
            }
        }
    }
}
