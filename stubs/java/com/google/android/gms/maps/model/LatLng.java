// Plain stand-in for Google Play services maps (LatLng), written from the app's calls.
package com.google.android.gms.maps.model;

/**
 * A point on the earth in degrees. The latitude is clamped to [-90, 90] and the longitude
 * wrapped into [-180, 180).
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90d, Math.min(90d, latitude));
        if (longitude >= -180d && longitude < 180d) {
            this.longitude = longitude;
        } else {
            this.longitude = ((longitude + 180d) % 360d + 360d) % 360d - 180d;
        }
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0;
    }

    @Override public int hashCode() {
        long lat = Double.doubleToLongBits(latitude);
        long lng = Double.doubleToLongBits(longitude);
        return 31 * (int) (lat ^ (lat >>> 32)) + (int) (lng ^ (lng >>> 32));
    }

    @Override public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
