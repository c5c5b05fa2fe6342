/*
 * Stands in for the spots of a parent Zone that none of its real children cover, so a sub-zone
 * list can show them as one more entry. Apart from its own spot count, every Zone getter answers
 * from the parent, and it has no children of its own.
 */
package com.torbera.api.model.country;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.torbera.api.model.base.Location;

import java.util.List;

public class VirtualZone implements Parcelable, Zone {

	/**
	 * Must be set before any delegating getter is called; the no-argument constructor leaves it
	 * null.
	 */
	private Zone parentZone;

	private int spotCount;

	public VirtualZone() {
	}
	
	public VirtualZone(Zone parentZone, int spotCount) {
		// Checked only when Java assertions are enabled.
		assert parentZone != null;
		this.parentZone = parentZone;
		this.spotCount = spotCount;
	}

	@Override
	public long getId() {
		// Shares the parent's id, so id alone cannot tell it from its parent.
		return parentZone.getId();
	}

	@Override
	public int getSpotCount() {
		return spotCount;
	}

	@Override
	public Location getSouthWest() {
		return parentZone.getSouthWest();
	}

	@Override
	public Location getNorthEast() {
		return parentZone.getNorthEast();
	}

	@Override
	public String getName() {
		return parentZone.getName();
	}

	@Override
	public String getGeoPath() {
		return parentZone.getGeoPath();
	}

	@Override
	public boolean hasBounds() {
		return parentZone.hasBounds();
	}

	@Override
	public List<Zone> getSubZones() {
		// A new empty list on each call.
		return Lists.newArrayListWithCapacity(0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent is parcelled in full with flags 0; neither CountryDetails nor PhysicalZone
		// writes its virtual zone, so this write does not loop back here.
		dest.writeParcelable(parentZone, 0);
		dest.writeInt(spotCount);
	}

	public static final Creator<VirtualZone> CREATOR = new Creator<VirtualZone>() {

		@Override
		public VirtualZone createFromParcel(Parcel source) {
			return new VirtualZone(source);
		}

		@Override
		public VirtualZone[] newArray(int size) {
			return new VirtualZone[size];
		}

	};

	VirtualZone (Parcel in) {
		// writeParcelable stored the concrete class name, so the parent comes back as a new
		// CountryDetails or PhysicalZone object.
		parentZone = in.readParcelable(Zone.class.getClassLoader());
		spotCount = in.readInt();
	}
	
	public Zone getParentZone() {
		return parentZone;
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean isEqual = (obj == this);

		if (!isEqual) {
			if (obj instanceof VirtualZone) {
				VirtualZone other = (VirtualZone) obj;
				// Equal when the parents are equal under their own equals, which is id-based for
				// CountryDetails and PhysicalZone, and the spot counts match.
				isEqual = Objects.equal(this.parentZone, other.parentZone)  && (this.spotCount == other.spotCount);
			} else {
				isEqual = false;
			}
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(parentZone, spotCount);
	}
	
	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this) //
				.add("parentZone", parentZone) //
				.add("spotCount", spotCount) //
				.toString();
	}
}
