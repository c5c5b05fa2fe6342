// Plain stand-in for Google Play services maps (GoogleMap), written from the app's calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map that keeps its markers and its camera and answers what its view shows; it draws
 * nothing. Its SupportMapFragment tells it the size of the map view as it is laid out. Camera
 * moves take effect at once (there is no animation) and then the camera-change listener hears
 * of them. The stand-in has no touch surface: the app's own click listeners are called directly;
 * only the my-location button, whose listener the app keeps to itself, has a method to press it.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private final List<Marker> markers = new ArrayList<Marker>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0d, 0d), Projection.MIN_ZOOM);
    private int viewWidth;
    private int viewHeight;
    private boolean loaded;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    private OnCameraChangeListener onCameraChangeListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(viewWidth, viewHeight);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
        }
    }

    /** Nothing is drawn, so the camera goes straight to where the animation would end. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, viewWidth, viewHeight);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    /**
     * The callback runs once, when the map view first has a size; if it already has one, at
     * once.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (loaded && callback != null) {
            callback.onMapLoaded();
        } else {
            onMapLoadedCallback = callback;
        }
    }

    /**
     * Presses the my-location button, which the map shows while the my-location layer is enabled.
     * Returns whether the listener consumed the click; the stand-in has no location source, so
     * an unconsumed click leaves the camera where it is.
     */
    public boolean performMyLocationButtonClick() {
        if (!myLocationEnabled || onMyLocationButtonClickListener == null) {
            return false;
        }
        return onMyLocationButtonClickListener.onMyLocationButtonClick();
    }

    /** Called by the map view of SupportMapFragment when its size changes. */
    void onViewSizeChanged(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        if (!loaded && width > 0 && height > 0) {
            loaded = true;
            final OnMapLoadedCallback callback = onMapLoadedCallback;
            onMapLoadedCallback = null;
            if (callback != null) {
                callback.onMapLoaded();
            }
            // The first camera is reported once the map is shown, as a real map does.
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(camera);
            }
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
