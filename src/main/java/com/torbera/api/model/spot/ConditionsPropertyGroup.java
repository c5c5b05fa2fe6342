/*
 * Builds the conditions group for a spot: recommended swell and wind directions as lists of
 * options, the swell range as a minimum and a maximum single choice, and the recommended tide.
 * Allowed choices come from ApiConfiguration by id and starting values from the spot's SpotData.
 * Each callback writes an edit into the data of the SpotDetails it is given.
 */
package com.torbera.api.model.spot;

import android.content.Context;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.api.model.configuration.OptionItemList;
import com.torbera.property.BaseProperty;
import com.torbera.property.BasePropertyGroup;
import com.torbera.property.OptionItemListProperty;
import com.torbera.property.OptionItemProperty;
import com.torbera.wannasurf.R;

public class ConditionsPropertyGroup extends BasePropertyGroup<SpotDetails> {
	public ConditionsPropertyGroup(Context context, ApiConfiguration apiConfiguration, SpotDetails spotDetails) {
		// Unlike the other groups in this package, this group calls the one-argument super
		// constructor, passing no false flag.
		super(context.getString(R.string.property_group_conditions));
		SpotData spotData = spotDetails.getData();
		
		// Directions use OptionItemListProperty, so the value is a whole OptionItemList rather
		// than one OptionItem, and setRecommendedSwellDirection stores the list as given.
		addProperty(new OptionItemListProperty<SpotDetails>(R.string.property_spot_swell_dir, context.getString(R.string.property_spot_swell_dir), spotData.getRecommendedSwellDirection(), new BaseProperty.Callback<SpotDetails, OptionItemList>() {public void apply(SpotDetails objectToFill, OptionItemList value) {
			objectToFill.getData().setRecommendedSwellDirection(value);
		}}, apiConfiguration.getOptionById("spot_swell_dir")));
		addProperty(new OptionItemListProperty<SpotDetails>(R.string.property_spot_wind_dir, context.getString(R.string.property_spot_wind_dir), spotData.getRecommendedWindDirection(), new BaseProperty.Callback<SpotDetails, OptionItemList>() {public void apply(SpotDetails objectToFill, OptionItemList value) {
			objectToFill.getData().setRecommendedWindDirection(value);
		}}, apiConfiguration.getOptionById("spot_wind_dir")));
		// The starts-working and holds-up-to choices feed setMinSwell and setMaxSwell, so together
		// they bound the swell range, each with its own option id.
		addProperty(new OptionItemProperty<SpotDetails>(R.string.property_spot_starts_working, context.getString(R.string.property_spot_starts_working), spotData.getMinSwell(), new BaseProperty.Callback<SpotDetails, OptionItem>() {public void apply(SpotDetails objectToFill, OptionItem value) {
			objectToFill.getData().setMinSwell(value);
		}}, apiConfiguration.getOptionById("spot_starts_working")));
		addProperty(new OptionItemProperty<SpotDetails>(R.string.property_spot_holds_up_to, context.getString(R.string.property_spot_holds_up_to), spotData.getMaxSwell(), new BaseProperty.Callback<SpotDetails, OptionItem>() {public void apply(SpotDetails objectToFill, OptionItem value) {
			objectToFill.getData().setMaxSwell(value);
		}}, apiConfiguration.getOptionById("spot_holds_up_to")));
		// Tide is a single OptionItem, unlike the direction lists above.
		addProperty(new OptionItemProperty<SpotDetails>(R.string.property_spot_tide_position, context.getString(R.string.property_spot_tide_position), spotData.getRecommendedTide(), new BaseProperty.Callback<SpotDetails, OptionItem>() {public void apply(SpotDetails objectToFill, OptionItem value) {
			objectToFill.getData().setRecommendedTide(value);
		}}, apiConfiguration.getOptionById("spot_tide_position")));
	}
}
