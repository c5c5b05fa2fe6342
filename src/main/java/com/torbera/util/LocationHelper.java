package com.torbera.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.squareup.otto.Bus;
import com.torbera.event.OnLocationUpdatedEvent;

/**
 * Gives access to the device's LocationManager and posts each fix it receives as an
 * OnLocationUpdatedEvent on the given bus.
 */
public class LocationHelper implements LocationListener {

    /**
     * Half the side, in degrees, of the box around a point (about 5.5 km of latitude).
     */
    private static final double BOUNDS_HALF_SIZE = 0.05;

    public LocationManager locationManager;
    public Bus eventBus;

    public LocationHelper(Context context, Bus eventBus) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.eventBus = eventBus;
    }

    @Override
    public void onLocationChanged(Location location) {
        eventBus.post(new OnLocationUpdatedEvent(location));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * @return a box centred on the point
     */
    public static LatLngBounds getBoundsAround(LatLng center) {
        return new LatLngBounds(
                new LatLng(center.latitude - BOUNDS_HALF_SIZE, center.longitude - BOUNDS_HALF_SIZE),
                new LatLng(center.latitude + BOUNDS_HALF_SIZE, center.longitude + BOUNDS_HALF_SIZE));
    }
}
