package com.torbera.api.model.spot;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.google.common.base.MoreObjects;
import com.torbera.api.model.base.Location;
import com.torbera.api.model.base.MediaList;

/**
 * A spot with everything known about it: the SpotOverview keys, the rating, the pictures and the
 * spot properties of SpotData.
 */
public class SpotDetails implements Parcelable {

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

	/**
	 * Between 0 and 1.
	 */
	@JsonProperty("spot_rate_base1")
	private double rating;

	@JsonProperty("spot_files")
	private MediaList attachedMedias;

	/**
	 * The property fields sit at the same JSON level as the spot's own fields rather than in a
	 * nested object.
	 */
	@JsonUnwrapped
	private SpotData data;

	/**
	 * A spot always starts with an empty SpotData, so a new spot can be filled by the property
	 * groups.
	 */
	public SpotDetails() {
		this.data = new SpotData();
	}

	public long getId() {
		return id;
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
	 * @return the spot's position, or null when the spot has none
	 */
	@JsonIgnore
	public Location getLocation() {
		return (latitude == null || longitude == null) ? null : new Location(latitude, longitude);
	}

	public void setLocation(Location location) {
		this.latitude = location == null ? null : location.getLatitude();
		this.longitude = location == null ? null : location.getLongitude();
	}

	public double getRating() {
		return rating;
	}

	public MediaList getAttachedMedias() {
		return attachedMedias;
	}

	public SpotData getData() {
		return data;
	}

	/**
	 * A SpotOverview of this spot, for the screens and events that take one.
	 */
	public SpotOverview asOverview() {
		SpotOverview overview = new SpotOverview();
		overview.setId(id);
		overview.setName(name);
		overview.setGeoPath(geoPath);
		overview.setLocation(getLocation());
		return overview;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The fields must be read back in this same order in SpotDetails(Parcel).
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(geoPath);
		dest.writeValue(latitude);
		dest.writeValue(longitude);
		dest.writeDouble(rating);
		dest.writeParcelable(attachedMedias, flags);
		dest.writeParcelable(data, flags);
	}

	public static final Parcelable.Creator<SpotDetails> CREATOR = new Parcelable.Creator<SpotDetails>() {

		@Override
		public SpotDetails createFromParcel(Parcel source) {
			return new SpotDetails(source);
		}

		@Override
		public SpotDetails[] newArray(int size) {
			return new SpotDetails[size];
		}
	};

	SpotDetails(Parcel in) {
		id = in.readLong();
		name = in.readString();
		geoPath = in.readString();
		latitude = (Double) in.readValue(Double.class.getClassLoader());
		longitude = (Double) in.readValue(Double.class.getClassLoader());
		rating = in.readDouble();
		attachedMedias = in.readParcelable(MediaList.class.getClassLoader());
		data = in.readParcelable(SpotData.class.getClassLoader());
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("id", id)
				.add("name", name)
				.add("geoPath", geoPath)
				.toString();
	}
}
