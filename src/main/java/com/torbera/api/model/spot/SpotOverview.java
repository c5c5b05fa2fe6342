package com.torbera.api.model.spot;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.torbera.api.model.base.Location;

/**
 * Lighter spot record for lists and maps. The position comes as two keys, "spot_lat" and
 * "spot_lng"; a spot without them has a location that is not valid.
 */
public class SpotOverview implements Parcelable {

	@JsonProperty("spot_id")
	private long id;

	@JsonProperty("spot_name")
	private String name;

	@JsonProperty("spot_geopath")
	private String geoPath;

	@JsonProperty("spot_lat")
	private Double latitude;

	@JsonProperty("spot_lng")
	private Double longitude;

	public SpotOverview() {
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

	public String getGeoPath() {
		return geoPath;
	}

	public void setGeoPath(String geoPath) {
		this.geoPath = geoPath;
	}

	/**
	 * @return the spot's position, not valid (NaN) when the spot has none
	 */
	@JsonIgnore
	public Location getLocation() {
		return new Location(latitude == null ? Double.NaN : latitude, longitude == null ? Double.NaN : longitude);
	}

	public void setLocation(Location location) {
		this.latitude = location == null ? null : location.getLatitude();
		this.longitude = location == null ? null : location.getLongitude();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The fields must be read back in this same order in SpotOverview(Parcel).
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(geoPath);
		dest.writeValue(latitude);
		dest.writeValue(longitude);
	}

	public static final Creator<SpotOverview> CREATOR = new Creator<SpotOverview>() {

		@Override
		public SpotOverview createFromParcel(Parcel source) {
			return new SpotOverview(source);
		}

		@Override
		public SpotOverview[] newArray(int size) {
			return new SpotOverview[size];
		}

	};

	SpotOverview(Parcel in) {
		id = in.readLong();
		name = in.readString();
		geoPath = in.readString();
		latitude = (Double) in.readValue(Double.class.getClassLoader());
		longitude = (Double) in.readValue(Double.class.getClassLoader());
	}

	/**
	 * Equality by id only, so a spot is found in the favourites whatever list it came from.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		return (obj instanceof SpotOverview) && ((SpotOverview) obj).id == this.id;
	}

	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this) //
				.add("id", id) //
				.add("name", name) //
				.add("geoPath", geoPath) //
				.toString();
	}

}
