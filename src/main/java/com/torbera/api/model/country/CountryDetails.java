/*
 * Holds one country as read from JSON by Jackson and passed between Android components as a
 * Parcelable, and presents it as the root Zone of a tree of PhysicalZone children. setBoundingBox
 * splits the bbox string into two corner Locations. getSubZones builds, once, the children list
 * plus an optional VirtualZone that carries the spots no direct child counts, with
 * getOtherSpotsZone and getOrphanSpotCount supplying that zone and its count. Only the JSON-backed
 * fields and bounds travel through the parcel; the derived list and virtual zone are rebuilt on
 * demand after unparcelling.
 */
package com.torbera.api.model.country;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.torbera.api.model.base.Location;

import java.util.List;

import timber.log.Timber;

public class CountryDetails implements Parcelable, Zone {

	@JsonProperty("count_id")
	private long id;

	@JsonProperty("count_name")
	private String name;

	@JsonProperty("count_geopath")
	private String geoPath;

	@JsonProperty("count_isocode_2")
	private String isoCode2;

	@JsonProperty("count_isocode_3")
	private String isoCode3;

	@JsonProperty("count_isocode_3_ext")
	private String extendedIsoCode;

	/**
	 * southWest and northEast have no JSON key of their own; setBoundingBox fills both or clears
	 * both, so they stay paired unless a setter changes only one.
	 */
	private Location southWest;

	private Location northEast;

	@JsonProperty("count_spot")
	private int spotCount;

	/**
	 * Cache for getSubZones: null until the first call and never parcelled, so it is rebuilt from
	 * realSubZones after unparcelling; once built it is not refreshed when realSubZones or
	 * spotCount change.
	 */
	private List<Zone> allSubZones;

	@JsonProperty("tab_zone")
	private PhysicalZoneList realSubZones;

	/**
	 * Cache for getOtherSpotsZone; its spot count stays at the value it was created with.
	 */
	private VirtualZone otherSpotsZone;

	public CountryDetails() {
	}

	public long getId() {
		return id;
	}

	public String getGeoPath() {
		return geoPath;
	}

	public String getName() {
		return name;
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

	/**
	 * One corner alone counts as no bounds.
	 */
	public boolean hasBounds() {
		return (southWest != null && northEast != null);
	}

	public List<Zone> getSubZones() {
		// Lazily compute the subZones list
		if (allSubZones == null) {
			if (realSubZones == null) {
				allSubZones = Lists.newArrayList();
			} else {
				// A fresh ArrayList copy, so appending the virtual zone below leaves realSubZones
				// itself unchanged.
				allSubZones = Lists.newArrayList(realSubZones);
			}

			// Appended after the copied children, so the leftover-spots zone is always the last
			// entry when present.
			Optional<VirtualZone> othersZoneOptional = getOtherSpotsZone();
			if (othersZoneOptional.isPresent()) {
				allSubZones.add(othersZoneOptional.get());
			}
		}
		// Returns the cached list itself, so changes a caller makes to it are seen by every later
		// call.
		return allSubZones;
	}

	public int getSpotCount() {
		return spotCount;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGeoPath(String geoPath) {
		this.geoPath = geoPath;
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

	public void setSpotCount(int spotCount) {
		this.spotCount = spotCount;
	}

	public void setRealSubZones(PhysicalZoneList realSubZones) {
		this.realSubZones = realSubZones;
	}

	@JsonProperty("bbox")
	public void setBoundingBox(String bbox) {
		// A null or empty bbox clears both corners rather than keeping earlier values.
		if (Strings.isNullOrEmpty(bbox)) {
			northEast = null;
			southWest = null;
		} else {
			// Expects four comma-separated numbers, e.g. "1.5,2.5,3.5,4.5" gives southWest = new
			// Location(2.5, 1.5) and northEast = new Location(4.5, 3.5), each corner passing the
			// second value of its pair first; three parts, five parts or a trailing comma clear
			// both corners.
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
					// Both are reset because southWest is already assigned when a northEast value
					// fails, e.g. "1,2,x,4".
					northEast = null;
					southWest = null;
					// Logs whatever id is set at this moment, which is still 0 if Jackson has not
					// yet read count_id.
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
		// Write order must match CountryDetails(Parcel) field by field; allSubZones and
		// otherSpotsZone are not written.
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(geoPath);
		dest.writeString(isoCode2);
		dest.writeString(isoCode3);
		dest.writeString(extendedIsoCode);
		dest.writeParcelable(southWest, flags);
		dest.writeParcelable(northEast, flags);
		dest.writeInt(spotCount);
		dest.writeParcelable(realSubZones, flags);
	}

	public static final Creator<CountryDetails> CREATOR = new Creator<CountryDetails>() {

		@Override
		public CountryDetails createFromParcel(Parcel source) {
			return new CountryDetails(source);
		}

		@Override
		public CountryDetails[] newArray(int size) {
			return new CountryDetails[size];
		}

	};

	/**
	 * Used by CREATOR; reads the fields back in exactly the order writeToParcel wrote them, so
	 * changing one side alone shifts every later read.
	 */
	CountryDetails(Parcel in) {
		id = in.readLong();
		name = in.readString();
		geoPath = in.readString();
		isoCode2 = in.readString();
		isoCode3 = in.readString();
		extendedIsoCode = in.readString();
		southWest = in.readParcelable(Location.class.getClassLoader());
		northEast = in.readParcelable(Location.class.getClassLoader());
		spotCount = in.readInt();
		realSubZones = in.readParcelable(PhysicalZoneList.class.getClassLoader());
	}

	/**
	 * Absent when the country's own count does not exceed the sum of its direct children;
	 * otherwise the same cached VirtualZone on each call, e.g. 10 spots with children of 3 and 4
	 * give a VirtualZone of 3.
	 */
	public Optional<VirtualZone> getOtherSpotsZone() {
		int orphanSpots = getOrphanSpotCount();

		if (orphanSpots <= 0) {
			return Optional.absent();
		} else {
			if (otherSpotsZone == null) {
				otherSpotsZone = new VirtualZone(this, orphanSpots);
			}
			return Optional.of(otherSpotsZone);
		}
	}

	/**
	 * Subtracts each direct child's count from this country's count, summing no deeper levels;
	 * zero or less means no leftover spots.
	 */
	private int getOrphanSpotCount() {
		int spotCount = getSpotCount();
		int subSpotCount = 0;
		if (realSubZones != null) {
			for (PhysicalZone subZone : realSubZones) {
				subSpotCount += subZone.getSpotCount();
			}
		}
		return spotCount - subSpotCount;
	}

	/**
	 * Equality rests on id alone, and so does hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean isEqual = (obj == this);

		if (!isEqual) {
			if (obj instanceof CountryDetails) {
				CountryDetails other = (CountryDetails) obj;
				isEqual = (this.id == other.id);
			} else {
				isEqual = false;
			}
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XOR of its high and low halves, e.g. id 0x100000002
		// gives 1 ^ 2 = 3, consistent with id-only equals.
		return (int) (id ^ (id >>> 32));
	}

	@Override
	public String toString() {
		// Calls getOrphanSpotCount, so each toString walks the direct sub zones.
		return MoreObjects.toStringHelper(this) //
				.add("id", id) //
				.add("name", name) //
				.add("geoPath", geoPath) //
				.add("isoCode2", isoCode2) //
				.add("orphanSpots", getOrphanSpotCount()) //
				.toString();
	}
}
