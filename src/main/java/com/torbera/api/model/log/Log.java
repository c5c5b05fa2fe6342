/*
 * Holds one logged session as read from the API JSON: text and rating fields, a flattened LogData
 * block, and the linked spot, trip and media. The start is stored as a timestamp. The end is
 * derived from the start plus the LogData duration in minutes, so moving the start moves the end
 * by the same amount. The end setters read the derived end, change its date or its time, and write
 * it back through setEndTimestamp, which turns it into a new duration. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.torbera.api.model.log;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.google.common.base.MoreObjects;
import com.torbera.api.model.base.MediaList;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.util.JodaUtils;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class Log implements Parcelable {
    @JsonProperty("lbk_id")
    private long id;
    
    @JsonProperty("username")
    private String author;
    
    @JsonProperty("lbk_title")
    private String title;
    
    @JsonProperty("lbk_fulltext")
    private String description;
    
    @JsonProperty("lbk_rate_base1")
    private double rating;
    
    @JsonProperty("lbk_date")
    private LocalDateTime startTimestamp;
    
    /**
     * Unwrapped means the session fields are read from the same JSON object as the log fields, not
     * from a nested one.
     */
    @JsonUnwrapped
    private LogData logData;
    
    @JsonProperty("spot")
    private SpotOverview spot;
    
    @JsonProperty("trip")
    private TripOverview trip;
    
    @JsonProperty("lbk_files")
    private MediaList attachedMedias;
    
    /**
     * Not mapped to JSON; each read computes it again from the start and the duration, which
     * setEndTimestamp updates.
     */
    private LocalDateTime endTimestamp;
    
    /**
     * Creating LogData here means a new log already has data, so BasePropertyGroupProvider builds
     * its groups for it and the end timestamp can be derived.
     */
    public Log() {
	this.logData = new LogData();
    }
    
    public long getId() {
	return id;
    }
    
    public void setId(long id) {
	this.id = id;
    }
    
    public String getAuthor() {
	return author;
    }
    
    public void setAuthor(String author) {
	this.author = author;
    }
    
    public String getTitle() {
	return title;
    }
    
    public void setTitle(String title) {
	this.title = title;
    }
    
    public String getDescription() {
	return description;
    }
    
    public void setDescription(String description) {
	this.description = description;
    }
    
    public LocalDateTime getStartTimestamp() {
	return startTimestamp;
    }
    
    public void setStartTimestamp(LocalDateTime timestamp) {
	this.startTimestamp = timestamp;
    }
    
    public LogData getData() {
	return logData;
    }
    
    public void setLogData(LogData logData) {
	this.logData = logData;
    }
    
    public SpotOverview getSpot() {
	return spot;
    }

    public void setSpot(SpotOverview spot) {
	this.spot = spot;
    }

    public TripOverview getTrip() {
	return trip;
    }

    public void setTrip(TripOverview trip) {
	this.trip = trip;
    }
    
    public double getRating() {
	return rating;
    }
    
    public void setRating(double rating) {
	this.rating = rating;
    }
    
    public MediaList getAttachedMedias() {
	return attachedMedias;
    }
    
    public void setAttachedMedias(MediaList attachedMedias) {
	this.attachedMedias = attachedMedias;
    }

    @Override
    public int describeContents() {
	return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
	// The write order must match Log(Parcel) field for field; reordering one side alone corrupts
	// every later read.
	out.writeLong(id);
	out.writeString(author);
	out.writeString(title);
	out.writeString(description);
	out.writeDouble(rating);
	// Joda types are not parcelable, so the start goes across as text and is read back with
	// JodaUtils.parseDateTime. The end is not written, because it follows from the start and the
	// duration.
	out.writeString(JodaUtils.formatDateTime(startTimestamp));
	
	out.writeParcelable(logData, flags);
	out.writeParcelable(spot, flags);
	out.writeParcelable(trip, flags);
	
	out.writeParcelable(attachedMedias, flags);
    }

    public static final Parcelable.Creator<Log> CREATOR = new Parcelable.Creator<Log>() {
	        
	@Override
	public Log createFromParcel(Parcel in) {
	    return new Log(in);
	}

	@Override
	public Log[] newArray(int size) {
	    return new Log[size];
	}
    };

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    Log(Parcel in) {
	id = in.readLong();
	author = in.readString();
	title = in.readString();
	description = in.readString();
	rating = in.readDouble();
	startTimestamp = JodaUtils.parseDateTime(in.readString());
	
	logData = in.readParcelable(LogData.class.getClassLoader());
	spot = in.readParcelable(SpotOverview.class.getClassLoader());
	trip = in.readParcelable(TripOverview.class.getClassLoader());
	
	attachedMedias = in.readParcelable(MediaList.class.getClassLoader());
    }

    /**
     * Replaces only the calendar date and keeps the time of day; a start of 07:30:15 keeps
     * 07:30:15 on the new day. A null date means today, a missing start gets midnight, and
     * milliseconds are dropped.
     */
    public void setStartDate(LocalDate startDate) {
	if (startDate == null) {
	    LocalDate now = new LocalDate();
	    if (startTimestamp == null) {
		startTimestamp = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 0, 0, 0);
	    } else {
		startTimestamp = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 
				    startTimestamp.getHourOfDay(), startTimestamp.getMinuteOfHour(), startTimestamp.getSecondOfMinute());
	    }
	} else {
	    if (startTimestamp == null) {
		startTimestamp = new LocalDateTime(startDate.getYear(), startDate.getMonthOfYear(), startDate.getDayOfMonth(), 0, 0, 0);
	    } else {
		startTimestamp = new LocalDateTime(startDate.getYear(), startDate.getMonthOfYear(), startDate.getDayOfMonth(), 
			    startTimestamp.getHourOfDay(), startTimestamp.getMinuteOfHour(), startTimestamp.getSecondOfMinute());
	    }
	}
    }

    /**
     * Replaces only the time of day and keeps the date; a null time resets to midnight. A missing
     * start takes today's date.
     */
    public void setStartTime(LocalTime startTime) {
	if (startTime == null) {
	    if (startTimestamp == null) {
		LocalDate now = new LocalDate();
		startTimestamp = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 0, 0, 0);
	    } else {
		startTimestamp = new LocalDateTime(startTimestamp.getYear(), startTimestamp.getMonthOfYear(), startTimestamp.getDayOfMonth(), 0, 0, 0);
	    }
	} else {
	    if (startTimestamp == null) {
		LocalDate now = new LocalDate();
		startTimestamp = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 
			startTime.getHourOfDay(), startTime.getMinuteOfHour(), startTime.getSecondOfMinute());
	    } else {
		startTimestamp = new LocalDateTime(startTimestamp.getYear(), startTimestamp.getMonthOfYear(), startTimestamp.getDayOfMonth(), 
			startTime.getHourOfDay(), startTime.getMinuteOfHour(), startTime.getSecondOfMinute());
	    }
	}
    }
    
    /**
     * The end time is computed again on each read, so it follows a changed start or duration.
     */
    public LocalDateTime getEndTimestamp() {
	// Without LogData, this returns whatever setEndTimestamp last stored, or null.
	if (logData != null) {
	    // Recompute end timestamp from duration...
	   endTimestamp = logData.computeEndTime(this);
	}
	return endTimestamp;
    }
    
    /**
     * Keeps the end's time of day and moves it to the given date, today when null, then stores it
     * as a duration. For a start of 08:00 with 90 minutes, the end is 09:30; moving the end to the
     * next day gives 1530 minutes.
     */
    public void setEndDate(LocalDate endDate) {
	LocalDateTime currentEnd = getEndTimestamp();
	if (endDate == null) {
	    LocalDate now = new LocalDate();
	    if (currentEnd == null) {
		currentEnd = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 0, 0, 0);
	    } else {
		currentEnd = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 
				    currentEnd.getHourOfDay(), currentEnd.getMinuteOfHour(), currentEnd.getSecondOfMinute());
	    }
	} else {
	    if (currentEnd == null) {
		currentEnd = new LocalDateTime(endDate.getYear(), endDate.getMonthOfYear(), endDate.getDayOfMonth(), 0, 0, 0);
	    } else {
		currentEnd = new LocalDateTime(endDate.getYear(), endDate.getMonthOfYear(), endDate.getDayOfMonth(), 
			    currentEnd.getHourOfDay(), currentEnd.getMinuteOfHour(), currentEnd.getSecondOfMinute());
	    }
	}
	
	setEndTimestamp(currentEnd);
    }
    
    public void setEndTime(LocalTime endTime) {
	// Reading the end first also computes it from the duration.
	LocalDateTime currentEnd = getEndTimestamp();
	// A null time puts the end at midnight of its own day. The start's date, or today, is used
	// only when no end can be derived.
	if (endTime == null) {
	    if (currentEnd == null) {
		LocalDate start = startTimestamp == null ? new LocalDate() : startTimestamp.toLocalDate();
		currentEnd = new LocalDateTime(start.getYear(),	start.getMonthOfYear(), start.getDayOfMonth(), 0, 0, 0);
	    } else {
		currentEnd = new LocalDateTime(currentEnd.getYear(), currentEnd.getMonthOfYear(), currentEnd.getDayOfMonth(), 0, 0, 0);
	    }
	} else {
	    if (currentEnd == null) {
		LocalDate start = startTimestamp == null ? new LocalDate() : startTimestamp.toLocalDate();
		// For a start of 08:00 with no duration, setting 10:15 here gives a stored duration of 135
		// minutes.
		currentEnd = new LocalDateTime(start.getYear(), start.getMonthOfYear(), start.getDayOfMonth(), 
			endTime.getHourOfDay(), endTime.getMinuteOfHour(), endTime.getSecondOfMinute());
	    } else {
		currentEnd = new LocalDateTime(currentEnd.getYear(), currentEnd.getMonthOfYear(), currentEnd.getDayOfMonth(), 
			endTime.getHourOfDay(), endTime.getMinuteOfHour(), endTime.getSecondOfMinute());
	    }
	}
	
	setEndTimestamp(currentEnd);
    }
    
    /**
     * With LogData present, the stored field is overwritten on the next read. What persists is the
     * duration that applyEndTime computes from the start.
     */
    public void setEndTimestamp(LocalDateTime endTimestamp) {
	this.endTimestamp = endTimestamp;
	if (logData != null) {
	    logData.applyEndTime(this, endTimestamp);
	}
    }
    
    @Override
    public String toString() {
	// Prints only the id, author and start, not the session data.
	return MoreObjects.toStringHelper(this)
		.add("id", id)
		.add("author", author)
		.add("timestamp", startTimestamp)
		.toString();
    }
}
