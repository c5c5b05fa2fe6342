// Plain stand-in for Google Play services maps (Marker), written from the app's calls.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * A marker kept by a map. It lives in the map's collection of shown markers until remove(); at
 * most one marker of a map shows its info window.
 */
public final class Marker {
    private final Collection<Marker> shownOn;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private float alpha;
    private boolean infoWindowShown;

    /** Made by the map's addMarker, which passes the collection the marker is shown in. */
    public Marker(MarkerOptions options, Collection<Marker> shownOn) {
        this.shownOn = shownOn;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.alpha = options.alpha;
    }

    public void remove() {
        infoWindowShown = false;
        shownOn.remove(this);
    }

    public void showInfoWindow() {
        if (!shownOn.contains(this)) {
            return;
        }
        for (Marker other : shownOn) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown && shownOn.contains(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Read and written by the app's fade-in ObjectAnimator ("alpha"). */
    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
