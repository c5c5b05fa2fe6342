// Plain stand-in for Google Play services maps (CameraUpdate), written from the app's calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move, made by CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera. */
public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final boolean useMapSize;
    private final int width;
    private final int height;
    private final int padding;

    CameraUpdate(CameraPosition position) {
        this.position = position;
        this.bounds = null;
        this.useMapSize = false;
        this.width = 0;
        this.height = 0;
        this.padding = 0;
    }

    CameraUpdate(LatLngBounds bounds, boolean useMapSize, int width, int height, int padding) {
        this.position = null;
        this.bounds = bounds;
        this.useMapSize = useMapSize;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /** The camera after this update on a map view of the given size. */
    CameraPosition apply(int mapWidth, int mapHeight) {
        if (position != null) {
            return position;
        }
        if (!useMapSize) {
            return Projection.fit(bounds, width, height, padding);
        }
        if (mapWidth <= 0 || mapHeight <= 0) {
            throw new IllegalStateException("Map size can't be 0: the map view has not been laid out yet");
        }
        return Projection.fit(bounds, mapWidth, mapHeight, padding);
    }
}
