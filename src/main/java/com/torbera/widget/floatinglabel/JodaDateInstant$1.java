package com.torbera.widget.floatinglabel;

import android.os.Parcel;
import android.os.Parcelable;

final class JodaDateInstant$1 implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		// Reads the fields in the order writeToParcel wrote them.
		return new JodaDateInstant(source, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new JodaDateInstant[size];
	}
}
