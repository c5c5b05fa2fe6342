/*
 * Binds a JSON "item" array to Media objects and carries it through Android Parcels, writing with
 * writeList and reading back with readList.
 */
package com.torbera.api.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;

public class MediaList extends ApiObjectList<Media> {
    public MediaList() {
        super();
    }

    public MediaList(Collection<Media> medias) {
        super(medias);
    }

    public MediaList(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(items);
    }

    private MediaList(Parcel parcel) {
        // The no-arg constructor runs first so items is an empty list; readList adds into that
        // list and uses this class's loader to resolve element classes.
        this();
        parcel.readList(items, getClass().getClassLoader());
    }

    public static final Parcelable.Creator<MediaList> CREATOR = new Parcelable.Creator<MediaList>() {
        public MediaList createFromParcel(Parcel source) {
            return new MediaList(source);
        }

        public MediaList[] newArray(int size) {
            return new MediaList[size];
        }
    };
}
