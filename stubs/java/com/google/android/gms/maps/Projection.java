// Plain stand-in for Google Play services maps (Projection), written from the app's calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * A snapshot of the map's camera and view size that answers what the view shows. Web-Mercator
 * maths: at zoom z the world is 256 * 2^z pixels wide and high; x and y below are fractions of
 * the world (x = 0 at 180 W, y = 0 at the northern edge).
 */
public final class Projection {
    static final double TILE_SIZE = 256d;
    static final float MIN_ZOOM = 0f;
    static final float MAX_ZOOM = 21f;
    /** The latitude where the square Mercator world ends (y = 0). */
    static final double MAX_LATITUDE = Math.toDegrees(Math.atan(Math.sinh(Math.PI)));

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public VisibleRegion getVisibleRegion() {
        final double world = worldSize(camera.zoom);
        final double centerX = x(camera.target.longitude) * world;
        final double centerY = y(camera.target.latitude) * world;

        final double north = latitude(clamp((centerY - height / 2d) / world));
        final double south = latitude(clamp((centerY + height / 2d) / world));
        final double west;
        final double east;
        if (width >= world) {
            // The whole width of the world is in view.
            west = -180d;
            east = Math.nextDown(180d);
        } else {
            west = longitude((centerX - width / 2d) / world);
            east = longitude((centerX + width / 2d) / world);
        }
        return new VisibleRegion(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }

    /**
     * The camera that shows the bounds as large as fits in a width x height box less padding on
     * every side, centred on the bounds.
     */
    static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding) {
        final double west = x(bounds.southwest.longitude);
        double east = x(bounds.northeast.longitude);
        if (east < west) {
            // The bounds cross the 180th meridian.
            east += 1d;
        }
        final double north = y(bounds.northeast.latitude);
        final double south = y(bounds.southwest.latitude);
        final double spanX = east - west;
        final double spanY = south - north;
        final double availableWidth = Math.max(1, width - 2 * padding);
        final double availableHeight = Math.max(1, height - 2 * padding);

        double zoom = MAX_ZOOM;
        if (spanX > 0) {
            zoom = Math.min(zoom, log2(availableWidth / (TILE_SIZE * spanX)));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, log2(availableHeight / (TILE_SIZE * spanY)));
        }
        zoom = Math.max(MIN_ZOOM, zoom);
        // The zoom is kept as a float: round it down so the bounds still fit.
        float floatZoom = (float) zoom;
        if (floatZoom > zoom) {
            floatZoom = Math.nextDown(floatZoom);
        }
        final LatLng target = new LatLng(latitude((north + south) / 2d), longitude((west + east) / 2d));
        return CameraPosition.fromLatLngZoom(target, floatZoom);
    }

    static double worldSize(float zoom) {
        return TILE_SIZE * Math.pow(2d, zoom);
    }

    static double x(double longitude) {
        return (longitude + 180d) / 360d;
    }

    static double y(double latitude) {
        final double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        final double sin = Math.sin(Math.toRadians(lat));
        return 0.5d - Math.log((1d + sin) / (1d - sin)) / (4d * Math.PI);
    }

    static double longitude(double x) {
        return x * 360d - 180d;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh((0.5d - y) * 2d * Math.PI)));
    }

    private static double clamp(double fraction) {
        return Math.max(0d, Math.min(1d, fraction));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2d);
    }
}
