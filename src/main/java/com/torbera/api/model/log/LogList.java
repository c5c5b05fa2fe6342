/*
 * Holds a list of Log entries that can pass through a Parcel. writeToParcel writes the items with
 * writeList, and the private Parcel constructor fills the empty list made by this() with readList.
 * Both sides must stay paired.
 */
package com.torbera.api.model.log;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbera.api.model.base.ApiObjectList;

import java.util.Collection;

public class LogList extends ApiObjectList<Log> {
    
    public LogList() {
    }
    
    public LogList(int capacity) {
        super(capacity);
    }
    
    public LogList(Collection<Log> collection) {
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
    
    public static final Parcelable.Creator<LogList> CREATOR = new Parcelable.Creator<LogList>() {
	
	@Override
	public LogList createFromParcel(Parcel in) {
	    return new LogList(in);
	}
	
	@Override
	public LogList[] newArray(int size) {
	    return new LogList[size];
	}
    };
    
    private LogList(Parcel in) {
	this();
	// The class loader given here is what readList uses to rebuild each Log from its CREATOR.
	in.readList(items, getClass().getClassLoader());
    }
}
