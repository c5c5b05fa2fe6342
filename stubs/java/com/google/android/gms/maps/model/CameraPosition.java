// Plain stand-in for Google Play services maps (CameraPosition), written from the app's calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Where the camera looks (target) and how close (zoom level, 256-px tiles). */
public final class CameraPosition implements Parcelable {
    public final LatLng target;
    public final float zoom;

    /**
     * Unlike the Maps API CameraPosition, this stub keeps no tilt or bearing, so equals, hashCode
     * and the parcel hold only target and zoom.
     */
    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(target.latitude);
        out.writeDouble(target.longitude);
        out.writeFloat(zoom);
    }

    public static final Parcelable.Creator<CameraPosition> CREATOR =
            new Parcelable.Creator<CameraPosition>() {
                @Override public CameraPosition createFromParcel(Parcel in) {
                    LatLng target = new LatLng(in.readDouble(), in.readDouble());
                    return new CameraPosition(target, in.readFloat());
                }

                @Override public CameraPosition[] newArray(int size) {
                    return new CameraPosition[size];
                }
            };

    @Override public boolean equals(Object o) {
        if (!(o instanceof CameraPosition)) {
            return false;
        }
        CameraPosition other = (CameraPosition) o;
        return target.equals(other.target) && Float.compare(zoom, other.zoom) == 0;
    }

    @Override public int hashCode() {
        return 31 * target.hashCode() + Float.floatToIntBits(zoom);
    }

    @Override public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
