/*
 * Models one real zone inside a country or another zone, read from JSON and parcelled, with its
 * own list of PhysicalZone children so zones nest to any depth. Like CountryDetails, it parses the
 * bbox string into two corners and builds, once, a children list that ends with a VirtualZone
 * holding the spots no direct child accounts for. Parcelling writes the child list, and through it
 * each child's own children, but not the cached derived list or virtual zone.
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

public class PhysicalZone implements Zone {

	@JsonProperty("zone_id")
	private long id;

	@JsonProperty("zone_name")
	private String name;

	@JsonProperty("zone_geopath")
	private String geoPath;

	/**
	 * Read from the same count_spot key that countries use.
	 */
	@JsonProperty("count_spot")
	private int spotCount;

	/**
	 * Direct children only; each child carries its own tab_zone.
	 */
	@JsonProperty("tab_zone")
	private PhysicalZoneList realSubZones;

	private Location southWest;

	private Location northEast;

	/**
	 * Derived cache for getSubZones, built on the first call, never parcelled and not updated
	 * afterwards.
	 */
	private List<Zone> allSubZones = null;

	private VirtualZone otherSpotsZone;

	public PhysicalZone() {
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getSpotCount() {
		return spotCount;
	}

	@Override
	public Location getSouthWest() {
		return southWest;
	}

	@Override
	public Location getNorthEast() {
		return northEast;
	}

	@Override
	public boolean hasBounds() {
		return (southWest != null && northEast != null);
	}

	@Override
	public List<Zone> getSubZones() {
		// Lazily compute the subZones list
		if (allSubZones == null) {
			if (realSubZones == null) {
				allSubZones = Lists.newArrayList();
			} else {
				// A fresh ArrayList copy, so appending the virtual zone leaves realSubZones
				// unchanged.
				allSubZones = Lists.newArrayList(realSubZones);
			}

			Optional<VirtualZone> othersZoneOptional = getOtherSpotsZone();
			if (othersZoneOptional.isPresent()) {
				allSubZones.add(othersZoneOptional.get());
			}
		}
		// The same list object is returned on each call after the first, so edits by a caller
		// persist.
		return allSubZones;
	}

	@JsonProperty("bbox")
	public void setBoundingBox(String bbox) {
		if (Strings.isNullOrEmpty(bbox)) {
			northEast = null;
			southWest = null;
		} else {
			// Four comma-separated numbers are needed; "-5,40,10,50" yields southWest = new
			// Location(40, -5) and northEast = new Location(50, 10), and any other count of parts
			// clears both corners.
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
					// Reset together because southWest may already hold the first pair when the
					// second pair fails to parse.
					northEast = null;
					southWest = null;
					Timber.e(exc, "Error while parsing zone bbox for zone id=" + getId());
				}
			}
		}
	}

	@Override
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getGeoPath() {
		return geoPath;
	}

	public void setGeoPath(String geoPath) {
		this.geoPath = geoPath;
	}

	public void setSpotCount(int spotCount) {
		this.spotCount = spotCount;
	}

	public void setSouthWest(Location southWest) {
		this.southWest = southWest;
	}

	public void setNorthEast(Location northEast) {
		this.northEast = northEast;
	}

	public void setRealSubZones(PhysicalZoneList realSubZones) {
		this.realSubZones = realSubZones;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match PhysicalZone(Parcel); realSubZones is written as a nested parcelable,
		// so each child writes its own children in turn.
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(geoPath);
		dest.writeInt(spotCount);
		dest.writeParcelable(realSubZones, flags);
		dest.writeParcelable(southWest, flags);
		dest.writeParcelable(northEast, flags);
	}

	public boolean isEmpty() {
		// Empty means no children and a spot count of zero or less, e.g. 0 spots with a null or
		// empty list; any child makes the zone non-empty even at 0 spots.
		return ((realSubZones == null || realSubZones.isEmpty()) && spotCount <= 0);
	}

	public Optional<VirtualZone> getOtherSpotsZone() {
		// Absent unless spots remain after the direct children, e.g. 5 spots with children of 2
		// and 3 leave 0 and give absent; a positive remainder returns the same cached VirtualZone
		// on each call.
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
	 * Only direct children are subtracted; grandchildren are already inside their parent's count
	 * as far as this sum goes.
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
	 * Compared and hashed by id only.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean isEqual = (obj == this);

		if (!isEqual) {
			if (obj instanceof PhysicalZone) {
				PhysicalZone other = (PhysicalZone) obj;
				isEqual = (this.id == other.id);
			} else {
				isEqual = false;
			}
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		// XOR of the high and low 32 bits, e.g. id -1 gives 0xFFFFFFFF00000000, which casts to 0.
		return (int) (id ^ (id >>> 32));
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this) //
				.add("id", id) //
				.add("geoPath", geoPath) //
				.toString();
	}

	public static final Parcelable.Creator<PhysicalZone> CREATOR = new Parcelable.Creator<PhysicalZone>() {

		@Override
		public PhysicalZone createFromParcel(Parcel source) {
			return new PhysicalZone(source);
		}

		@Override
		public PhysicalZone[] newArray(int size) {
			return new PhysicalZone[size];
		}

	};

	/**
	 * Used by CREATOR; reads back the exact order writeToParcel wrote, including the nested child
	 * list.
	 */
	PhysicalZone(Parcel src) {
		id = src.readLong();
		name = src.readString();
		geoPath = src.readString();
		spotCount = src.readInt();
		realSubZones = src.readParcelable(PhysicalZoneList.class.getClassLoader());
		southWest = src.readParcelable(Location.class.getClassLoader());
		northEast = src.readParcelable(Location.class.getClassLoader());
	}
}
