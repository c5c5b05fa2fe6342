package com.torbera.widget;

import android.view.View;

import com.torbera.api.model.country.Zone;
import com.torbera.event.selection.OnZonePickedEvent;
import com.torbera.event.ui.OnBrowseSubZonesOfZoneEvent;

import java.util.List;

class ZoneCollectionItem$1 implements View.OnClickListener {

	final ZoneCollectionItem item;

	ZoneCollectionItem$1(ZoneCollectionItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The tag must hold a Zone; with no tag this fails at getSubZones with a
		// NullPointerException.
		Zone zone = (Zone)v.getTag();
		List<Zone> subZones = zone.getSubZones();
		int spotCount = zone.getSpotCount();

		// A leaf zone without spots does nothing, and neither does a zone whose single sub-zone
		// has no spots.
		if (subZones.isEmpty() && spotCount > 0 ) {
			item.eventBus.post(new OnZonePickedEvent(zone));
		} else if (subZones.size() == 1 && subZones.get(0).getSpotCount() > 0) {
			item.eventBus.post(new OnZonePickedEvent(subZones.get(0)));
		} else if (subZones.size() > 1) {
			item.eventBus.post(new OnBrowseSubZonesOfZoneEvent(zone));
		}
	}
}
