/*
 * Parcelable list of CountryOverview entries built on ApiObjectList, which it writes to and reads
 * from a Parcel through the inherited items list.
 */
package com.torbera.api.model.country;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbera.api.model.base.ApiObjectList;

import java.util.Collection;

public class CountryOverviewList extends ApiObjectList<CountryOverview> {

	public CountryOverviewList() {
		super();
	}

	public CountryOverviewList(int capacity) {
		super (capacity);
	}
	
	public CountryOverviewList(Collection<CountryOverview> collection) {
		super(collection);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeList records each entry's class with its data, so readList can rebuild
		// CountryOverview objects.
		dest.writeList(this.items);
	}

	public static final Parcelable.Creator<CountryOverviewList> CREATOR = new Parcelable.Creator<CountryOverviewList>() {

		@Override
		public CountryOverviewList createFromParcel(Parcel source) {
			return new CountryOverviewList(source);
		}

		@Override
		public CountryOverviewList[] newArray(int size) {
			return new CountryOverviewList[size];
		}

	};

	private CountryOverviewList(Parcel src) {
		// Runs the no-argument constructor first so items is set up as for a new list before
		// readList appends the parcelled entries.
		this();
		src.readList(this.items, getClass().getClassLoader());
	}

}
