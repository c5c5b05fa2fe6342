/*
 * Immutable latitude and longitude pair that can be built from a maps LatLng or turned back into
 * one, and that is parcelled as two doubles. isValid is the only check on the values; the
 * constructors accept anything, NaN included.
 */
package com.torbera.api.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.MoreObjects;

/**
 * A point given in degrees; the app's own counterpart of the maps LatLng, which is not
 * Parcelable.
 */
public class Location implements Parcelable {

    private final double latitude;

    private final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Copies the two fields of the LatLng; a null LatLng throws NullPointerException.
     */
    public Location(LatLng latLng) {
        this(latLng.latitude, latLng.longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * A point is valid when both values are numbers within the ranges of degrees.
     */
    public boolean isValid() {
        // NaN fails both comparisons, so a missing position stored as NaN is not valid; (45.2,
        // -1.3) is valid, (91, 0) is not.
        return Math.abs(latitude) <= 90d && Math.abs(longitude) <= 180d;
    }

    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude first, then longitude, the order in which Location(Parcel) reads them.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    /**
     * Package-private; code outside the package rebuilds a Location through CREATOR.
     */
    Location(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("latitude", latitude)
                .add("longitude", longitude)
                .toString();
    }
}
