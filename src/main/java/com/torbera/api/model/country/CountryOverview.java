/*
 * Holds a lighter country record than CountryDetails: the same JSON keys for id, name, ISO codes,
 * geo path and spot count plus bounds, but no sub zones, and it is not a Zone. Jackson fills the
 * fields, setBoundingBox turns the bbox string into the two corner Locations, and the Parcelable
 * methods carry every field between Android components. getNormalizedName returns the name passed
 * through AsciiUtils.
 */
package com.torbera.api.model.country;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.torbera.api.model.base.Location;
import com.torbera.util.AsciiUtils;

import java.util.List;

import timber.log.Timber;

public class CountryOverview implements Parcelable {

	@JsonProperty("count_id")
	private long id;

	@JsonProperty("count_name")
	private String name;

	@JsonProperty("count_isocode_2")
	private String isoCode2;

	@JsonProperty("count_isocode_3")
	private String isoCode3;

	@JsonProperty("count_isocode_3_ext")
	private String extendedIsoCode;

	@JsonProperty("count_geopath")
	private String geoPath;

	@JsonProperty("count_spot")
	private int spotCount;

	/**
	 * No JSON key of its own; setBoundingBox fills or clears this together with northEast.
	 */
	private Location southWest;

	private Location northEast;

	public CountryOverview() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsoCode2() {
		return isoCode2;
	}

	public void setIsoCode2(String isoCode2) {
		this.isoCode2 = isoCode2;
	}

	public String getIsoCode3() {
		return isoCode3;
	}

	public void setIsoCode3(String isoCode3) {
		this.isoCode3 = isoCode3;
	}

	public String getExtendedIsoCode() {
		return extendedIsoCode;
	}

	public void setExtendedIsoCode(String extendedIsoCode) {
		this.extendedIsoCode = extendedIsoCode;
	}

	public String getGeoPath() {
		return geoPath;
	}

	public void setGeoPath(String geoPath) {
		this.geoPath = geoPath;
	}

	public int getSpotCount() {
		return spotCount;
	}

	public void setSpotCount(int spotCount) {
		this.spotCount = spotCount;
	}

	public Location getSouthWest() {
		return southWest;
	}

	public void setSouthWest(Location southWest) {
		this.southWest = southWest;
	}

	public Location getNorthEast() {
		return northEast;
	}

	public void setNorthEast(Location northEast) {
		this.northEast = northEast;
	}

	@JsonProperty("bbox")
	public void setBoundingBox(String bbox) {
		// A null or empty bbox leaves no bounds, so hasBounds turns false.
		if (Strings.isNullOrEmpty(bbox)) {
			northEast = null;
			southWest = null;
		} else {
			// Four comma-separated numbers are needed; "10,20,30,40" yields southWest = new
			// Location(20, 10) and northEast = new Location(40, 30), while three or five parts
			// clear both corners.
			List<String> parts = Splitter.on(',').splitToList(bbox);
			if (parts.size() != 4) {
				northEast = null;
				southWest = null;

			} else {
				try {
					// @formatter:off
					southWest =  new Location(Double.parseDouble(parts.get(1)), Double.parseDouble(parts.get(0)));
					northEast =  new Location(Double.parseDouble(parts.get(3)), Double.parseDouble(parts.get(2)));
					// @formatter:on
				} catch (NumberFormatException exc) {
					// Cleared together because southWest is already assigned when a northEast
					// value fails to parse, e.g. "1,2,3,x".
					northEast = null;
					southWest = null;
					Timber.e(exc, "Error while parsing zone bbox for zone id=" + getId());
				}
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order differs from CountryDetails; it must match CountryOverview(Parcel) field by
		// field, and changing either side alone shifts every later read.
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(isoCode2);
		dest.writeString(isoCode3);
		dest.writeString(extendedIsoCode);
		dest.writeString(geoPath);
		dest.writeInt(spotCount);
		dest.writeParcelable(southWest, flags);
		dest.writeParcelable(northEast, flags);
	}

	public static final Creator<CountryOverview> CREATOR = new Creator<CountryOverview>() {

		@Override
		public CountryOverview createFromParcel(Parcel source) {
			return new CountryOverview(source);
		}

		@Override
		public CountryOverview[] newArray(int size) {
			return new CountryOverview[size];
		}

	};

	/**
	 * Used by CREATOR; reads back exactly the sequence writeToParcel wrote.
	 */
	CountryOverview(Parcel in) {
		id = in.readLong();
		name = in.readString();
		isoCode2 = in.readString();
		isoCode3 = in.readString();
		extendedIsoCode = in.readString();
		geoPath = in.readString();
		spotCount = in.readInt();
		southWest = in.readParcelable(Location.class.getClassLoader());
		northEast = in.readParcelable(Location.class.getClassLoader());
	}

	/* Extra useful methods */
	public String getNormalizedName() {
		// Leaves the stored name untouched and returns the folded copy made by
		// AsciiUtils.foldToAscii.
		return AsciiUtils.foldToAscii(name);
	}

	/**
	 * Both corners must be present.
	 */
	public boolean hasBounds() {
		return (southWest != null && northEast != null);
	}

	@Override
	public boolean equals(Object obj) {
		// Two overviews are equal when their ids match, whatever their other fields hold.
		boolean isEqual = (obj == this);

		if (!isEqual) {
			if (obj instanceof CountryOverview) {
				CountryOverview other = (CountryOverview) obj;
				isEqual = (this.id == other.id);
			} else {
				isEqual = false;
			}
		}
		return isEqual;
	}

	@Override
	public String toString() {
		// Shows only id, geoPath and the extended ISO code.
		return MoreObjects.toStringHelper(this) //
				.add("id", id) //
				.add("geoPath", geoPath) //
				.add("ISOEXT", extendedIsoCode) //
				.toString();
	}

}
