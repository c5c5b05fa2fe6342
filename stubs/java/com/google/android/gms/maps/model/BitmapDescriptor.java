// Plain stand-in for Google Play services maps (BitmapDescriptor), written from the app's calls.
package com.google.android.gms.maps.model;

/** Names the image of a marker; the stand-in draws nothing, it only keeps the resource id. */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
