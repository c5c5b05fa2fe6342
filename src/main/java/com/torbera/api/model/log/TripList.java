/*
 * Holds a list of TripOverview entries that can pass through a Parcel. writeToParcel stores the
 * items with writeList, and the private Parcel constructor first makes an empty list through
 * this(), then fills it with readList. The two sides must stay paired.
 */
package com.torbera.api.model.log;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbera.api.model.base.ApiObjectList;

import java.util.Collection;

public class TripList extends ApiObjectList<TripOverview> {
    
    public TripList() {
    }
    
    public TripList(int capacity) {
        super(capacity);
    }
    
    public TripList(Collection<TripOverview> collection) {
        super(collection);
    }
    
    @Override
    public int describeContents() {
	return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
	out.writeList(items);
    }
    
    public static final Parcelable.Creator<TripList> CREATOR = new Parcelable.Creator<TripList>() {
	
	@Override
	public TripList createFromParcel(Parcel in) {
	    return new TripList(in);
	}
	
	@Override
	public TripList[] newArray(int size) {
	    return new TripList[size];
	}
    };
    
    private TripList(Parcel in) {
	this();
	// readList rebuilds each TripOverview through its CREATOR, using the class loader given here.
	in.readList(items, getClass().getClassLoader());
    }
}
