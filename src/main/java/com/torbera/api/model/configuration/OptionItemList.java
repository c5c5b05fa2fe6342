/*
 * Binds a JSON "item" array to OptionItem objects and carries it through Android Parcels;
 * Option.getItemIndices takes one as its set of requested items.
 */
package com.torbera.api.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbera.api.model.base.ApiObjectList;

import java.util.Collection;

public class OptionItemList extends ApiObjectList<OptionItem> {
    public OptionItemList() {
        super();
    }

    public OptionItemList(int initialCapacity) {
        super(initialCapacity);
    }

    public OptionItemList(Collection<OptionItem> items) {
        super(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(items);
    }

    private OptionItemList(Parcel parcel) {
        // this() first creates the empty items list that readList then appends to, resolving
        // element classes with this class's loader. writeList in writeToParcel is the matching
        // write side.
        this();
        parcel.readList(items, getClass().getClassLoader());
    }

    public static final Parcelable.Creator<OptionItemList> CREATOR = new Parcelable.Creator<OptionItemList>() {
        public OptionItemList createFromParcel(Parcel source) {
            return new OptionItemList(source);
        }

        public OptionItemList[] newArray(int size) {
            return new OptionItemList[size];
        }
    };
}
