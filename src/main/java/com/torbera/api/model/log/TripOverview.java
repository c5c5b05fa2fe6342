/*
 * Describes a trip with its dates and the logs recorded on it, as read from JSON or from a Parcel.
 * The counting methods go through the logs and their spots and treat a missing log list as empty.
 * Dates cross a Parcel as text through JodaUtils, and writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.torbera.api.model.log;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.util.JodaUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.joda.time.LocalDateTime;

public class TripOverview implements Parcelable {
    @JsonProperty("trip_id")
    private long id;
    
    @JsonProperty("username")
    private String author;
    
    @JsonProperty("trip_title")
    private String title;
    
    @JsonProperty("trip_fulltext")
    private String description;
    
    @JsonProperty("trip_date_start")
    private LocalDateTime startDate;
    
    @JsonProperty("trip_date_end")
    private LocalDateTime endDate;
    
    /**
     * Has no setter, so only JSON mapping or a Parcel fills it, and it can be null.
     */
    @JsonProperty("logs")
    private LogList logs;
    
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
    
    public LocalDateTime getStartDate() {
	return startDate;
    }
    
    public void setStartDate(LocalDateTime startDate) {
	this.startDate = startDate;
    }
    
    public LocalDateTime getEndDate() {
	return endDate;
    }
    
    public void setEndDate(LocalDateTime endDate) {
	this.endDate = endDate;
    }
    
    public LogList getLogs() {
	return logs;
    }

    @Override
    public int describeContents() {
	return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
	out.writeLong(id);
	out.writeString(author);
	out.writeString(title);
	out.writeString(description);
	// Joda dates cannot be parcelled, so they are written as text and parsed back in the same
	// order.
	out.writeString(JodaUtils.formatDateTime(startDate));
	out.writeString(JodaUtils.formatDateTime(endDate));
	out.writeParcelable(logs, flags);
    }

    public static final Parcelable.Creator<TripOverview> CREATOR = new Parcelable.Creator<TripOverview>() {
	        
	@Override
	public TripOverview createFromParcel(Parcel in) {
	    return new TripOverview(in);
	}

	@Override
	public TripOverview[] newArray(int size) {
	    return new TripOverview[size];
	}
    };

    public TripOverview() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them.
     */
    TripOverview(Parcel in) {
	this();
	
	id = in.readLong();
	author = in.readString();
	title = in.readString();
	description = in.readString();
	startDate = JodaUtils.parseDateTime(in.readString());
	endDate = JodaUtils.parseDateTime(in.readString());
	logs = in.readParcelable(LogList.class.getClassLoader());
    }
    
    public int countLogs() {
	LogList logList = getLogs();
	return logList == null ? 0 : logList.size();
    }
    
    /**
     * Logs without a spot are skipped and repeated spot ids count once. Logs at spots 4, 4 and 7
     * give 2.
     */
    public int countDistinctSpots() {
	LogList logList = getLogs();
	if (logList == null) {
	    return 0;
	} else {
	    Set<Long> spotIds = new HashSet<Long>(logList.size());
	    for (Log log : logList) {
		if (log.getSpot() != null) {
		    spotIds.add(log.getSpot().getId());
		}
	    }
	    
	    return spotIds.size();
	}
    }
    
    /**
     * Spots are keyed by id, so a later log's spot object replaces an earlier one with the same
     * id. The values come in no set order.
     */
    public Collection<SpotOverview> getVisitedSpots() {
	LogList logList = getLogs();
	if (logList == null) {
	    return Lists.newArrayListWithCapacity(0);
	}
	
	Map<Long, SpotOverview> visitedSpots = Maps.newHashMap();
	
	for (Log log : logList) {
	    SpotOverview spot = log.getSpot();
	    if (spot != null) {
		visitedSpots.put(spot.getId(), spot);
	    }
	}
	
	return visitedSpots.values();
    }
    
    @Override
    public String toString() {
	// Leaves out the description and the logs.
	return MoreObjects.toStringHelper(this)
		.add("id", id)
		.add("author", author)
		.add("title", title)
		.add("startDate", startDate)
		.add("endDate", endDate)
		.toString();
    }
}
