// Plain stand-in for Google Play services maps (VisibleRegion), written from the app's calls.
package com.google.android.gms.maps.model;

/** The part of the earth the map view shows. */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
