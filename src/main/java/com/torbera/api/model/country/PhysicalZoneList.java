package com.torbera.api.model.country;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbera.api.model.base.ApiObjectList;

import java.util.Collection;

/**
 * Parcelable list of PhysicalZone, used for nested zones.
 */
public class PhysicalZoneList extends ApiObjectList<PhysicalZone> {

	public PhysicalZoneList() {
		super();
	}

	public PhysicalZoneList(int capacity) {
		super (capacity);
	}
	
	public PhysicalZoneList(Collection<PhysicalZone> collection) {
		super(collection);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * writeList records each element's class, which readList resolves through the class loader
	 * below.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(this.items);
	}

	public static final Parcelable.Creator<PhysicalZoneList> CREATOR = new Parcelable.Creator<PhysicalZoneList>() {

		@Override
		public PhysicalZoneList createFromParcel(Parcel source) {
			return new PhysicalZoneList(source);
		}

		@Override
		public PhysicalZoneList[] newArray(int size) {
			return new PhysicalZoneList[size];
		}

	};

	/**
	 * Fills the empty list of the no-arg constructor from the parcel.
	 */
	private PhysicalZoneList(Parcel src) {
		this();
		src.readList(this.items, getClass().getClassLoader());
	}

}
