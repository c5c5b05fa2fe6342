package com.torbera.util;

import android.content.Context;

import com.google.common.base.Splitter;
import com.torbera.api.model.country.CountryOverview;
import com.torbera.api.model.spot.SpotOverview;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Atlas lookups: country flag resources and the display names of a spot's geo path.
 */
public class AtlasHelper {

    /**
     * The application context, used to look resources up by name.
     */
    public Context context;

    public AtlasHelper(Context context) {
        this.context = context;
    }

    /**
     * @return the id of the raw flag_ve_&lt;extended ISO 3166 alpha-3, lower case&gt;, or 0 if there is none
     */
    public int getFlagResId(CountryOverview country) {
        String isoCode = country.getExtendedIsoCode();
        if (isoCode == null) {
            return 0;
        }
        return context.getResources().getIdentifier("flag_ve_" + isoCode.toLowerCase(Locale.US), "raw", context.getPackageName());
    }

    /**
     * Splits a geo path such as "/spot/europe/france/brittany/" into display names
     * ("Europe", "France", "Brittany"); the leading "spot" is left out.
     */
    public static Iterable<String> getGeoPathSegments(SpotOverview spot) {
        List<String> segments = new ArrayList<String>();
        String path = spot.getGeoPath();
        if (path == null) {
            return segments;
        }
        if (path.startsWith("/spot/")) {
            path = path.substring("/spot/".length());
        }
        for (String segment : Splitter.on('/').omitEmptyStrings().trimResults().split(path)) {
            StringBuilder name = new StringBuilder(segment.replace('-', ' ').replace('_', ' '));
            for (int i = 0; i < name.length(); i++) {
                if (i == 0 || name.charAt(i - 1) == ' ') {
                    name.setCharAt(i, Character.toUpperCase(name.charAt(i)));
                }
            }
            segments.add(name.toString());
        }
        return segments;
    }
}
