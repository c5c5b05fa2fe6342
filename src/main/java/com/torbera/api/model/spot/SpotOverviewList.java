/*
 * List of SpotOverview records that adds a lookup by spot id and Parcelable support to
 * ApiObjectList, whose items field holds the elements.
 */
package com.torbera.api.model.spot;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbera.api.model.base.ApiObjectList;

import java.util.Collection;

/**
 * SpotOverview list that parcels through writeList and readList with this class's loader.
 */
public class SpotOverviewList extends ApiObjectList<SpotOverview> {
    public SpotOverviewList() {
        super();
    }

    public SpotOverviewList(int initialCapacity) {
        super(initialCapacity);
    }

    public SpotOverviewList(Collection<SpotOverview> spots) {
        super(spots);
    }

    /**
     * Scans every item and compares ids, skipping null entries; an empty list gives false.
     */
    public boolean containsSpotWithId(long spotId) {
        for (SpotOverview spot : items) {
            if (spot != null && spot.getId() == spotId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element together with its class name, so readList needs a loader
        // that can find SpotOverview.
        dest.writeList(items);
    }

    /**
     * this() creates the empty list first, because readList appends into it.
     */
    private SpotOverviewList(Parcel parcel) {
        this();
        // The loader of this class is passed so that readList can resolve the stored SpotOverview
        // class names.
        parcel.readList(items, getClass().getClassLoader());
    }

    public static final Parcelable.Creator<SpotOverviewList> CREATOR = new Parcelable.Creator<SpotOverviewList>() {
        public SpotOverviewList createFromParcel(Parcel source) {
            return new SpotOverviewList(source);
        }

        public SpotOverviewList[] newArray(int size) {
            return new SpotOverviewList[size];
        }
    };
}
