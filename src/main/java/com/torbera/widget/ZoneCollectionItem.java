/*
 * A clickable row that shows one Zone. The constructor inflates the row layout, binds the name and
 * details views, injects the activity event bus and installs a click listener. The listener reads
 * the Zone from the clicked view's tag, so the tag must hold a Zone before a click. The listener
 * then posts either a pick event or a browse event on the bus.
 */
package com.torbera.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.torbera.util.Injector;
import com.torbera.api.model.country.Zone;
import com.torbera.event.selection.OnZonePickedEvent;
import com.torbera.event.ui.OnBrowseSubZonesOfZoneEvent;
import com.torbera.wannasurf.R;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.List;

public class ZoneCollectionItem extends FrameLayout {

	TextView nameView;
	TextView detailsView;

	@Inject @Named("ActivityEventBus") Bus eventBus;

	public ZoneCollectionItem(Context context) {
		super(context, null, 0);
		setForeground(getContext().getResources().getDrawable(R.drawable.fg_list_selector));

		LayoutInflater.from(getContext()).inflate(R.layout.widget_collection_item_zone, this, true);
		ButterKnife.inject(this);

		Injector.inject(this, context);

		setOnClickListener(clickListener);
	}

	/**
	 * Field initializers run right after super, before the rest of the constructor body, so this
	 * listener already exists when the constructor registers it.
	 */
	private View.OnClickListener clickListener = new ZoneClickListener(this);

	static class ZoneClickListener implements View.OnClickListener {

		final ZoneCollectionItem item;

		ZoneClickListener(ZoneCollectionItem item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			Zone zone = (Zone)v.getTag();
			List<Zone> subZones = zone.getSubZones();
			int spotCount = zone.getSpotCount();

			// Three cases: no sub-zones and 3 spots picks the zone itself; exactly one sub-zone
			// with spots picks that sub-zone directly; two or more sub-zones posts a browse event.
			// Anything else posts nothing, for example no sub-zones and zero spots, or one
			// sub-zone with no spots.
			if (subZones.isEmpty() && spotCount > 0 ) {
				item.eventBus.post(new OnZonePickedEvent(zone));
			} else if (subZones.size() == 1 && subZones.get(0).getSpotCount() > 0) {
				item.eventBus.post(new OnZonePickedEvent(subZones.get(0)));
			} else if (subZones.size() > 1) {
				item.eventBus.post(new OnBrowseSubZonesOfZoneEvent(zone));
			}
		}
	}
}
