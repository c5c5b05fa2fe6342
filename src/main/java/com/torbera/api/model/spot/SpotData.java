/*
 * Holds the editable attributes of a surf spot as free-text strings, single OptionItem choices and
 * multi-choice OptionItemList values. Jackson maps each field to and from JSON through its
 * @JsonProperty key. Android moves the whole object between components through the Parcelable
 * methods. getQueryParameters flattens it into a map whose keys reuse those same JSON names. The
 * property groups read its getters to seed editable values and call its setters from their
 * callbacks. The parcel writer and the Parcel constructor must handle the fields in one identical
 * order, because a Parcel carries no field names.
 */
package com.torbera.api.model.spot;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.torbera.api.ApiUtils;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.api.model.configuration.OptionItemList;

import java.util.Map;

/**
 * Spot storage
 */
public class SpotData implements Parcelable {

	/**
	 * The JSON keys here are also the keys getQueryParameters writes and, for the edited options,
	 * the ids the property groups look up in ApiConfiguration, so renaming a key means changing it
	 * in each of those places.
	 */
	@JsonProperty("spot_rate")
	private OptionItem rating;

	@JsonProperty("spot_experience_required")
	private OptionItem experienceRequired;

	@JsonProperty("spot_frequency")
	private OptionItem frequency;

	/**
	 * Text fields like this one are parceled with writeString, and getQueryParameters passes them
	 * through Strings.nullToEmpty.
	 */
	@JsonProperty("spot_alias")
	private String alias;

	@JsonProperty("spot_access_desc")
	private String accessDescription;

	@JsonProperty("spot_distance")
	private OptionItem accessDistance;

	@JsonProperty("spot_access_time")
	private OptionItem accessTime;

	@JsonProperty("spot_access_easyness")
	private OptionItem easeOfAccess;

	@JsonProperty("spot_access_special")
	private OptionItem specialAccess;

	@JsonProperty("spot_access_type")
	private OptionItem accessType;

	@JsonProperty("spot_bottom")
	private OptionItem bottomType;

	/**
	 * Field names do not always echo their keys: minSwell is read from and sent as
	 * spot_starts_working, and maxSwell as spot_holds_up_to.
	 */
	@JsonProperty("spot_starts_working")
	private OptionItem minSwell;

	@JsonProperty("spot_holds_up_to")
	private OptionItem maxSwell;

	@JsonProperty("spot_wave_length_normal")
	private OptionItem usualWaveLength;

	@JsonProperty("spot_wave_length_best")
	private OptionItem bestWaveLength;

	@JsonProperty("spot_tide_position")
	private OptionItem recommendedTide;

	/**
	 * The two crowd values are separate single choices under spot_crowd and spot_crowd_we, and
	 * MoreInfoPropertyGroup edits them as two distinct option properties.
	 */
	@JsonProperty("spot_crowd")
	private OptionItem attendanceWeekDays;

	@JsonProperty("spot_crowd_we")
	private OptionItem attendanceWeekEnd;

	@JsonProperty("spot_desc")
	private String description;

	@JsonProperty("spot_view")
	private String overview;

	@JsonProperty("spot_think")
	private String feeling;

	@JsonProperty("spot_wave_type")
	private OptionItem waveType;

	@JsonProperty("spot_wave_dir")
	private OptionItem waveDirection;

	/**
	 * These four keys hold lists of choices, so they are typed OptionItemList rather than
	 * OptionItem and are parceled with that class's loader.
	 */
	@JsonProperty("spot_wave_power")
	private OptionItemList wavePower;

	@JsonProperty("spot_swell_dir")
	private OptionItemList recommendedSwellDirection;

	@JsonProperty("spot_wind_dir")
	private OptionItemList recommendedWindDirection;

	@JsonProperty("spot_dangers")
	private OptionItemList dangers;

	/**
	 * Android calls createFromParcel to rebuild an instance from what writeToParcel produced, and
	 * newArray when it needs a typed array of SpotData.
	 */
	public static final Parcelable.Creator<SpotData> CREATOR = new Parcelable.Creator<SpotData>() {
		public SpotData createFromParcel(Parcel in) {
			return new SpotData(in);
		}

		public SpotData[] newArray(int size) {
			return new SpotData[size];
		}
	};

	/**
	 * Every field starts null. The Parcel constructor below is package-private, so this is the
	 * public way to create an instance.
	 */
	public SpotData() {
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public OptionItem getWaveType() {
		return waveType;
	}

	public void setWaveType(OptionItem waveType) {
		this.waveType = waveType;
	}

	public OptionItem getWaveDirection() {
		return waveDirection;
	}

	public void setWaveDirection(OptionItem waveDirection) {
		this.waveDirection = waveDirection;
	}

	public OptionItem getRating() {
		return rating;
	}

	/**
	 * Called from the rating callback in InterestPropertyGroup, like the other setters the
	 * property groups use. Nothing is checked, so a null value simply replaces the current choice.
	 */
	public void setRating(OptionItem rating) {
		this.rating = rating;
	}

	public OptionItem getExperienceRequired() {
		return experienceRequired;
	}

	public void setExperienceRequired(OptionItem experienceRequired) {
		this.experienceRequired = experienceRequired;
	}

	public OptionItem getFrequency() {
		return frequency;
	}

	public void setFrequency(OptionItem frequency) {
		this.frequency = frequency;
	}

	public String getAccessDescription() {
		return accessDescription;
	}

	public void setAccessDescription(String accessDescription) {
		this.accessDescription = accessDescription;
	}

	public OptionItem getAccessDistance() {
		return accessDistance;
	}

	public void setAccessDistance(OptionItem accessDistance) {
		this.accessDistance = accessDistance;
	}

	public OptionItem getAccessTime() {
		return accessTime;
	}

	public void setAccessTime(OptionItem accessTime) {
		this.accessTime = accessTime;
	}

	public OptionItem getEaseOfAccess() {
		return easeOfAccess;
	}

	public void setEaseOfAccess(OptionItem easeOfAccess) {
		this.easeOfAccess = easeOfAccess;
	}

	public OptionItem getSpecialAccess() {
		return specialAccess;
	}

	public void setSpecialAccess(OptionItem specialAccess) {
		this.specialAccess = specialAccess;
	}

	public OptionItem getAccessType() {
		return accessType;
	}

	public void setAccessType(OptionItem accessType) {
		this.accessType = accessType;
	}

	public OptionItem getBottomType() {
		return bottomType;
	}

	public void setBottomType(OptionItem bottomType) {
		this.bottomType = bottomType;
	}

	public OptionItem getMinSwell() {
		return minSwell;
	}

	public void setMinSwell(OptionItem minSwell) {
		this.minSwell = minSwell;
	}

	public OptionItem getMaxSwell() {
		return maxSwell;
	}

	public void setMaxSwell(OptionItem maxSwell) {
		this.maxSwell = maxSwell;
	}

	public OptionItem getUsualWaveLength() {
		return usualWaveLength;
	}

	public void setUsualWaveLength(OptionItem usualWaveLength) {
		this.usualWaveLength = usualWaveLength;
	}

	public OptionItem getBestWaveLength() {
		return bestWaveLength;
	}

	public void setBestWaveLength(OptionItem bestWaveLength) {
		this.bestWaveLength = bestWaveLength;
	}

	public OptionItem getRecommendedTide() {
		return recommendedTide;
	}

	public void setRecommendedTide(OptionItem recommendedTide) {
		this.recommendedTide = recommendedTide;
	}

	public OptionItem getAttendanceWeekDays() {
		return attendanceWeekDays;
	}

	public void setAttendanceWeekDays(OptionItem attendanceWeekDays) {
		this.attendanceWeekDays = attendanceWeekDays;
	}

	public OptionItem getAttendanceWeekEnd() {
		return attendanceWeekEnd;
	}

	public void setAttendanceWeekEnd(OptionItem attendanceWeekEnd) {
		this.attendanceWeekEnd = attendanceWeekEnd;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOverview() {
		return overview;
	}

	public void setOverview(String overview) {
		this.overview = overview;
	}

	public String getFeeling() {
		return feeling;
	}

	public void setFeeling(String feeling) {
		this.feeling = feeling;
	}

	public OptionItemList getWavePower() {
		return wavePower;
	}

	public void setWavePower(OptionItemList wavePower) {
		this.wavePower = wavePower;
	}

	public OptionItemList getRecommendedSwellDirection() {
		return recommendedSwellDirection;
	}

	public void setRecommendedSwellDirection(
			OptionItemList recommendedSwellDirection) {
		this.recommendedSwellDirection = recommendedSwellDirection;
	}

	public OptionItemList getRecommendedWindDirection() {
		return recommendedWindDirection;
	}

	public void setRecommendedWindDirection(
			OptionItemList recommendedWindDirection) {
		this.recommendedWindDirection = recommendedWindDirection;
	}

	public OptionItemList getDangers() {
		return dangers;
	}

	public void setDangers(OptionItemList dangers) {
		this.dangers = dangers;
	}

	/**
	 * Returning 0 reports that the parcel holds no file descriptors or other special objects.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order is the wire format: alias first, then the wave and option fields, the access
	 * group, description, overview, feeling and finally the four lists. writeString and
	 * writeParcelable both accept null, so unset fields travel as nulls. Inserting a field here
	 * without a matching read at the same position in SpotData(Parcel) shifts every later read
	 * onto the wrong value.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(alias);
		out.writeParcelable(waveType, flags);
		out.writeParcelable(waveDirection, flags);
		out.writeParcelable(rating, flags);
		out.writeParcelable(experienceRequired, flags);
		out.writeParcelable(frequency, flags);

		out.writeString(accessDescription);
		out.writeParcelable(accessDistance, flags);
		out.writeParcelable(accessTime, flags);
		out.writeParcelable(easeOfAccess, flags);
		out.writeParcelable(specialAccess, flags);
		out.writeParcelable(accessType, flags);
		out.writeParcelable(bottomType, flags);
		out.writeParcelable(minSwell, flags);
		out.writeParcelable(maxSwell, flags);
		out.writeParcelable(usualWaveLength, flags);
		out.writeParcelable(bestWaveLength, flags);
		out.writeParcelable(recommendedTide, flags);
		out.writeParcelable(attendanceWeekDays, flags);
		out.writeParcelable(attendanceWeekEnd, flags);
		out.writeString(description);

		out.writeString(overview);
		out.writeString(feeling);
		out.writeParcelable(wavePower, flags);
		out.writeParcelable(recommendedSwellDirection, flags);
		out.writeParcelable(recommendedWindDirection, flags);
		out.writeParcelable(dangers, flags);
	}

	/**
	 * Reads in exactly the order writeToParcel writes. Single choices pass OptionItem's class
	 * loader so readParcelable can find the class to create. Swapping, for example, the reads of
	 * waveType and waveDirection would silently exchange the two values with no error.
	 */
	SpotData(Parcel in) {
		this.alias = in.readString();
		this.waveType = in.readParcelable(OptionItem.class.getClassLoader());
		this.waveDirection = in.readParcelable(OptionItem.class
				.getClassLoader());
		this.rating = in.readParcelable(OptionItem.class.getClassLoader());
		this.experienceRequired = in.readParcelable(OptionItem.class
				.getClassLoader());
		this.frequency = in.readParcelable(OptionItem.class.getClassLoader());

		this.accessDescription = in.readString();
		this.accessDistance = in.readParcelable(OptionItem.class
				.getClassLoader());
		this.accessTime = in.readParcelable(OptionItem.class.getClassLoader());
		this.easeOfAccess = in.readParcelable(OptionItem.class.getClassLoader());
		this.specialAccess = in
				.readParcelable(OptionItem.class.getClassLoader());
		this.accessType = in.readParcelable(OptionItem.class.getClassLoader());
		this.bottomType = in.readParcelable(OptionItem.class.getClassLoader());
		this.minSwell = in.readParcelable(OptionItem.class.getClassLoader());
		this.maxSwell = in.readParcelable(OptionItem.class.getClassLoader());
		this.usualWaveLength = in.readParcelable(OptionItem.class
				.getClassLoader());
		this.bestWaveLength = in.readParcelable(OptionItem.class
				.getClassLoader());
		this.recommendedTide = in.readParcelable(OptionItem.class
				.getClassLoader());
		this.attendanceWeekDays = in.readParcelable(OptionItem.class
				.getClassLoader());
		this.attendanceWeekEnd = in.readParcelable(OptionItem.class
				.getClassLoader());
		this.description = in.readString();

		this.overview = in.readString();
		this.feeling = in.readString();
		// From here the reads switch to OptionItemList's class loader, matching the four list
		// writes that close writeToParcel.
		this.wavePower = in.readParcelable(OptionItemList.class
				.getClassLoader());
		this.recommendedSwellDirection = in.readParcelable(OptionItemList.class
				.getClassLoader());
		this.recommendedWindDirection = in.readParcelable(OptionItemList.class
				.getClassLoader());
		this.dangers = in.readParcelable(OptionItemList.class.getClassLoader());
	}

	/**
	 * Get query parameters built from the values of this spot.
	 * 
	 * @return query parameters
	 */
	public Map<String, String> getQueryParameters() {

		// Twenty-seven keys are written below, so an expected size of 30 lets the map hold them
		// all without resizing.
		Map<String, String> queryAttributes = Maps.newHashMapWithExpectedSize(30);

		// String fields go through Strings.nullToEmpty, and option fields go through
		// ApiUtils.convertToQueryParameter. Every field gets a key whether or not it is set.
		queryAttributes.put("spot_alias", Strings.nullToEmpty(alias));
		// The wave type and direction come right after the alias here, as they do near the top of
		// writeToParcel, though the map itself keeps no order.
		queryAttributes.put("spot_wave_type",
				ApiUtils.convertToQueryParameter(waveType));
		queryAttributes.put("spot_wave_dir",
				ApiUtils.convertToQueryParameter(waveDirection));
		queryAttributes.put("spot_rate",
				ApiUtils.convertToQueryParameter(rating));
		queryAttributes.put("spot_experience_required",
				ApiUtils.convertToQueryParameter(experienceRequired));
		queryAttributes.put("spot_frequency",
				ApiUtils.convertToQueryParameter(frequency));
		queryAttributes.put("spot_distance",
				ApiUtils.convertToQueryParameter(accessDistance));
		queryAttributes.put("spot_access_time",
				ApiUtils.convertToQueryParameter(accessTime));
		queryAttributes.put("spot_access_easyness",
				ApiUtils.convertToQueryParameter(easeOfAccess));
		queryAttributes.put("spot_access_special",
				ApiUtils.convertToQueryParameter(specialAccess));
		queryAttributes.put("spot_access_type",
				ApiUtils.convertToQueryParameter(accessType));
		queryAttributes.put("spot_bottom",
				ApiUtils.convertToQueryParameter(bottomType));
		queryAttributes.put("spot_starts_working",
				ApiUtils.convertToQueryParameter(minSwell));
		queryAttributes.put("spot_holds_up_to",
				ApiUtils.convertToQueryParameter(maxSwell));
		queryAttributes.put("spot_wave_length_normal",
				ApiUtils.convertToQueryParameter(usualWaveLength));
		queryAttributes.put("spot_wave_length_best",
				ApiUtils.convertToQueryParameter(bestWaveLength));
		queryAttributes.put("spot_tide_position",
				ApiUtils.convertToQueryParameter(recommendedTide));
		queryAttributes.put("spot_crowd",
				ApiUtils.convertToQueryParameter(attendanceWeekDays));
		queryAttributes.put("spot_crowd_we",
				ApiUtils.convertToQueryParameter(attendanceWeekEnd));
		// Text fields use Strings.nullToEmpty, so an unset field is sent as an empty value rather
		// than the map holding null. For example, a fresh SpotData() yields spot_desc mapped to an
		// empty string.
		queryAttributes.put("spot_access_desc", Strings.nullToEmpty(accessDescription));
		queryAttributes.put("spot_desc", Strings.nullToEmpty(description));
		queryAttributes.put("spot_view", Strings.nullToEmpty(overview));
		queryAttributes.put("spot_think", Strings.nullToEmpty(feeling));
		// The four list fields also go through ApiUtils.convertToQueryParameter, and since the map
		// holds strings, each whole list ends up as one string value under its key.
		queryAttributes.put("spot_wave_power",
				ApiUtils.convertToQueryParameter(wavePower));
		queryAttributes.put("spot_swell_dir",
				ApiUtils.convertToQueryParameter(recommendedSwellDirection));
		queryAttributes.put("spot_wind_dir",
				ApiUtils.convertToQueryParameter(recommendedWindDirection));
		queryAttributes.put("spot_dangers",
				ApiUtils.convertToQueryParameter(dangers));

		// A new map is built on each call, so callers may change it without affecting this object.
		return queryAttributes;
	}
}
