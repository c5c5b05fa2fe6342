package com.torbera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.collect.Lists;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.torbera.api.model.country.CountryDetails;
import com.torbera.api.model.country.CountryOverview;
import com.torbera.api.model.country.Zone;
import com.torbera.event.ui.OnBrowseSubZonesOfZoneEvent;
import com.torbera.util.Injector;
import com.torbera.wannasurf.R;

import java.util.List;
import java.util.Stack;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Browses a country's zones level by level. zoneStack holds the path from the country (at the
 * bottom) to the zone being shown (on top); one ZoneCollectionItem row is shown per sub-zone of the
 * top zone. A row's click posts OnBrowseSubZonesOfZoneEvent, which pushes that zone here; back
 * (CountryDetailsActivity) pops it.
 */
public class ZoneBrowser extends LinearLayout {
	public final Stack<Zone> zoneStack = new Stack<Zone>();

	CountryDetails country;
	List<Zone> zones = Lists.newArrayList();

	TextView titleView;
	LinearLayout zoneContainer;

	@Inject @Named("ActivityEventBus") Bus eventBus;

	public ZoneBrowser(Context context) {
		this(context, null);
	}

	public ZoneBrowser(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZoneBrowser(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.widget_zone_browser, this, true);
		ButterKnife.inject(this);
		Injector.inject(this, context);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (eventBus != null) eventBus.register(busSubscriber);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (eventBus != null) eventBus.unregister(busSubscriber);
		super.onDetachedFromWindow();
	}

	/**
	 * Shows the sub-zones of zone, or of the country when zone is null or the country itself. A
	 * new country starts a new stack; a zone without sub-zones (a picked zone) is not pushed.
	 */
	public void browseSubZones(CountryDetails country, Zone zone) {
		if (zoneStack.isEmpty() || !country.equals(this.country)) {
			this.country = country;
			zoneStack.clear();
			zoneStack.push(country);
		}
		if (zone != null && !zoneStack.contains(zone) && !zone.getSubZones().isEmpty()) {
			zoneStack.push(zone);
		}
		refreshZones();
		refreshViews();
	}

	/**
	 * Empties the browser while the details of country load; only its name is shown.
	 */
	public void setLoading(CountryOverview country) {
		reset();
		if (country != null) {
			titleView.setText(country.getName());
		}
	}

	public void reset() {
		country = null;
		zoneStack.clear();
		titleView.setText("");
		refreshZones();
		refreshViews();
	}

	/**
	 * Takes the sub-zones of the zone on top of the stack, none when the stack is empty.
	 */
	public void refreshZones() {
		zones = zoneStack.isEmpty() ? Lists.<Zone>newArrayList() : Lists.newArrayList(zoneStack.peek().getSubZones());
	}

	/**
	 * Shows the top zone's name and one row per zone in zones, reusing the rows already there.
	 */
	public void refreshViews() {
		if (!zoneStack.isEmpty()) {
			titleView.setText(zoneStack.peek().getName());
		}
		for (int i = 0; i < zones.size(); i++) {
			ZoneCollectionItem item;
			if (i < zoneContainer.getChildCount()) {
				item = (ZoneCollectionItem) zoneContainer.getChildAt(i);
			} else {
				item = new ZoneCollectionItem(getContext());
				zoneContainer.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			Zone zone = zones.get(i);
			int spotCount = zone.getSpotCount();
			item.nameView.setText(zone.getName());
			item.detailsView.setText(getResources().getQuantityString(R.plurals.spot_count, spotCount, spotCount));
			// ZoneCollectionItem reads its zone from the tag when clicked.
			item.setTag(zone);
		}
		while (zoneContainer.getChildCount() > zones.size()) {
			zoneContainer.removeViewAt(zoneContainer.getChildCount() - 1);
		}
	}

	private Object busSubscriber = new Object() {
		@Subscribe
		public void onBrowseSubZonesOfZoneEvent(OnBrowseSubZonesOfZoneEvent event) {
			if (country != null) {
				browseSubZones(country, event.zone);
			}
		}
	};
}
