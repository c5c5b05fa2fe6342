/*
 * Carries the session details of a log, such as ratings, wind, waves, gear and duration, mapped
 * from flat JSON keys. Wave count and duration are kept as raw strings and parsed on read, so
 * nothing fails at load time. getQueryParameters sends each field back under its JSON key.
 * computeEndTime and applyEndTime, called by Log, convert between the minute duration and an end
 * timestamp measured from the log's start.
 */
package com.torbera.api.model.log;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.torbera.api.ApiUtils;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.api.model.configuration.OptionItemList;
import com.torbera.util.JodaUtils;

import java.util.Map;

import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;

public class LogData implements Parcelable {
    @JsonProperty("lbk_wsrate")
    private OptionItem rating;
    
    @JsonProperty("lbk_wswind_direction")
    private OptionItem windDirection;
    
    @JsonProperty("lbk_wswind")
    private OptionItem windStrength;
    
    /**
     * Kept as the raw string so that an unparsable value is only dropped when read, not at load
     * time.
     */
    @JsonProperty("lbk_wswave_nb")
    private String waveCount;
    
    /**
     * Duration is counted in minutes
     */
    @JsonProperty("lbk_wssession_length")
    private String duration;
    
    @JsonProperty("lbk_wsboard")
    private String board;
    
    @JsonProperty("lbk_wsfins")
    private String fins;
    
    @JsonProperty("lbk_wsweather")
    private String weather;
    
    @JsonProperty("lbk_wswave_height")
    private OptionItem waveHeight;
    
    @JsonProperty("lbk_wswave_quality")
    private OptionItemList waveQuality;
    
    @JsonProperty("lbk_wswave_shape")
    private OptionItemList waveShape;
    
    public LogData() {
    }
    
    public OptionItem getRating() {
        return rating;
    }
    
    public void setRating(OptionItem rating) {
        this.rating = rating;
    }
    
    public OptionItem getWindDirection() {
        return windDirection;
    }
    public void setWindDirection(OptionItem windDirection) {
        this.windDirection = windDirection;
    }
    
    public OptionItem getWindStrength() {
        return windStrength;
    }
    
    public void setWindStrength(OptionItem windStrength) {
        this.windStrength = windStrength;
    }
    
    public Integer getWaveCount() {
	try {
	    // Parses as a double and truncates toward zero, so "45.7" gives 45. Null, empty or
	    // non-numeric text gives null.
	    return Strings.isNullOrEmpty(waveCount) ? null : (int) Double.parseDouble(waveCount);
	} catch (NumberFormatException ex) {
	    return null;
	}
    }
    
    public void setWaveCountFromInt(Integer waveCount) {
        this.waveCount = (waveCount == null ? null : waveCount.toString());
    }
    
    public void setWaveCount(String waveCount) {
        this.waveCount = waveCount;
    }
    
    /**
     * Same parsing as the wave count, so "90" and "90.0" both give 90 minutes.
     */
    public Integer getDuration() {
	try {
	    return Strings.isNullOrEmpty(duration) ? null : (int) Double.parseDouble(duration);
	} catch (NumberFormatException ex) {
	    return null;
	}
    }
    
    public void setDurationFromInt(Integer duration) {
        this.duration = (duration == null ? null : duration.toString());
    }
    
    public void setDuration(String duration) {
        this.duration = duration;
    }
    
    public String getBoard() {
        return board;
    }
    
    public void setBoard(String board) {
        this.board = board;
    }
    
    public String getFins() {
        return fins;
    }
    
    public void setFins(String fins) {
        this.fins = fins;
    }
    
    public String getWeather() {
        return weather;
    }
    
    public void setWeather(String weather) {
        this.weather = weather;
    }
    
    public OptionItem getWaveHeight() {
        return waveHeight;
    }
    
    public void setWaveHeight(OptionItem waveHeight) {
        this.waveHeight = waveHeight;
    }
    
    public OptionItemList getWaveQuality() {
        return waveQuality;
    }
    
    public void setWaveQuality(OptionItemList waveQuality) {
        this.waveQuality = waveQuality;
    }
    
    public OptionItemList getWaveShape() {
        return waveShape;
    }
    
    public void setWaveShape(OptionItemList waveShape) {
        this.waveShape = waveShape;
    }
    
    /**
     * Keys match the JSON names. Null text fields become empty strings, so every key is present,
     * and option items are turned into text by ApiUtils.
     */
    public Map<String, String> getQueryParameters() {
	Map<String, String> queryParams = Maps.newHashMapWithExpectedSize(12);
	queryParams.put("lbk_wsrate", ApiUtils.convertToQueryParameter(rating));
	queryParams.put("lbk_wswind_direction", ApiUtils.convertToQueryParameter(windDirection));
	queryParams.put("lbk_wswind", ApiUtils.convertToQueryParameter(windStrength));
	
	queryParams.put("lbk_wswave_nb", Strings.nullToEmpty(waveCount));
	queryParams.put("lbk_wssession_length", Strings.nullToEmpty(duration));
	queryParams.put("lbk_wsboard", Strings.nullToEmpty(board));
	queryParams.put("lbk_wsfins", Strings.nullToEmpty(fins));
	queryParams.put("lbk_wsweather", Strings.nullToEmpty(weather));
	
	queryParams.put("lbk_wswave_height", ApiUtils.convertToQueryParameter(waveHeight));
	queryParams.put("lbk_wswave_quality", ApiUtils.convertToQueryParameter(waveQuality));
	queryParams.put("lbk_wswave_shape", ApiUtils.convertToQueryParameter(waveShape));
	
	return queryParams;
    }

    @Override
    public int describeContents() {
	return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
	// The order must match LogData(Parcel) exactly, since fields are read back by position.
	out.writeParcelable(rating, 0);
	out.writeParcelable(windDirection, 0);
	out.writeParcelable(windStrength, 0);
	out.writeString(waveCount);
	out.writeString(duration);
	out.writeString(board);
	out.writeString(fins);
	out.writeString(weather);
	out.writeParcelable(waveHeight, 0);
	out.writeParcelable(waveQuality, flags);
	out.writeParcelable(waveShape, flags);
    }

    public static final Parcelable.Creator<LogData> CREATOR = new Parcelable.Creator<LogData>() {
	        
	@Override
	public LogData createFromParcel(Parcel in) {
	    return new LogData(in);
	}

	@Override
	public LogData[] newArray(int size) {
	    return new LogData[size];
	}
    };

    /**
     * Reads in the order writeToParcel wrote.
     */
    LogData(Parcel in) {
	rating = in.readParcelable(OptionItem.class.getClassLoader());
	windDirection = in.readParcelable(OptionItem.class.getClassLoader());
	windStrength = in.readParcelable(OptionItem.class.getClassLoader());
	waveCount = in.readString();
	duration = in.readString();
	board = in.readString();
	fins = in.readString();
	weather = in.readString();
	waveHeight = in.readParcelable(OptionItem.class.getClassLoader());
	waveQuality = in.readParcelable(OptionItemList.class.getClassLoader());
	waveShape = in.readParcelable(OptionItemList.class.getClassLoader());
    }
    
    /**
     * A start of 08:00 with a duration of "90" gives 09:30. A null, zero or unparsable duration
     * gives the start itself. If JodaUtils rejects the start, the result is the current time.
     */
    public LocalDateTime computeEndTime(Log log) {
	LocalDateTime startTimestamp = log.getStartTimestamp();
	Integer duration = getDuration();
	
	if (JodaUtils.isValidDateTime(startTimestamp)) {
	    final LocalDateTime endTimestamp;
	    
	    if (duration == null || duration == 0) {
		endTimestamp = startTimestamp;
	    } else {
		endTimestamp = startTimestamp.plusMinutes(duration);
	    }
	    
	    return endTimestamp;
	} else {
	    return new LocalDateTime();
	}
    }
    
    public void applyEndTime(Log log, LocalDateTime endTimestamp) {
	LocalDateTime startTimestamp = log.getStartTimestamp();
	if (JodaUtils.isValidDateTime(startTimestamp) && JodaUtils.isValidDateTime(endTimestamp)) {
	    // Whole minutes only, so 08:00 to 09:30:45 stores "90". An end before the start gives a
	    // negative count.
	    int duration = Minutes.minutesBetween(startTimestamp, endTimestamp).getMinutes();
	    setDurationFromInt(duration);
	} else {
	    // If either timestamp is not accepted as valid, the duration resets to zero.
	    setDurationFromInt(0);
	}
    }
}
