// Plain stand-in for Google Play services maps (MarkerOptions), written from the app's calls.
package com.google.android.gms.maps.model;

/** What a new marker looks like; each setter returns this for chaining. */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float alpha = 1f;
    boolean flat;
    String title;
    String snippet;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
