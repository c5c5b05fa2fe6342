package com.torbera.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;
import com.torbera.api.model.base.Location;

/**
 * The app's own settings, kept in SharedPreferences: the last bounds shown on the spot map.
 */
public class AppPreferences {
    private static final String PREFERENCES_NAME = "app_preferences";
    private static final String SOUTH_WEST = "map.bounds.southwest";
    private static final String NORTH_EAST = "map.bounds.northeast";

    public void saveBounds(Context context, LatLng southWest, LatLng northEast) {
        preferences(context).edit()
                .putString(SOUTH_WEST + ".lat", Double.toString(southWest.latitude))
                .putString(SOUTH_WEST + ".lng", Double.toString(southWest.longitude))
                .putString(NORTH_EAST + ".lat", Double.toString(northEast.latitude))
                .putString(NORTH_EAST + ".lng", Double.toString(northEast.longitude))
                .apply();
    }

    /**
     * @return the south-west corner of the saved bounds, or null when none are saved
     */
    public Location loadSouthWest(Context context) {
        return load(context, SOUTH_WEST);
    }

    /**
     * @return the north-east corner of the saved bounds, or null when none are saved
     */
    public Location loadNorthEast(Context context) {
        return load(context, NORTH_EAST);
    }

    private static Location load(Context context, String key) {
        SharedPreferences preferences = preferences(context);
        String latitude = preferences.getString(key + ".lat", null);
        String longitude = preferences.getString(key + ".lng", null);
        return (latitude == null || longitude == null) ? null : new Location(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
