/*
 * Common Parcelable view over countries, real zones and leftover-spot zones, so callers walk the
 * zone tree through getSubZones without knowing each type.
 */
package com.torbera.api.model.country;

import android.os.Parcelable;

import com.torbera.api.model.base.Location;

import java.util.List;

public interface Zone  extends Parcelable {
	public long getId();
	public int getSpotCount();
	public Location getSouthWest();
	public Location getNorthEast();
	public String getName();
	public String getGeoPath();
	public boolean hasBounds(); 

	public List<Zone> getSubZones();
}
