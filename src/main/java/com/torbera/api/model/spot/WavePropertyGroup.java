/*
 * Builds the wave group of the spot editor from a SpotDetails. Each property is seeded with the
 * current SpotData value and labelled from a string resource. Each one also gets a callback that
 * writes an edited value back into the SpotData of whatever SpotDetails it is applied to. The
 * option choices come from ApiConfiguration, looked up by option id.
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
import com.torbera.property.StringProperty;
import com.torbera.wannasurf.R;

/**
 * Property group for the spot's wave: type, direction, power, bottom and lengths, with the spot
 * overview text as its description. These are the SpotData fields no other spot group shows. Like
 * the conditions group it uses the single-argument super constructor, so it is premium-only.
 */
public class WavePropertyGroup extends BasePropertyGroup<SpotDetails> {
	public WavePropertyGroup(Context context, ApiConfiguration apiConfiguration, SpotDetails spotDetails) {
		super(context.getString(R.string.property_group_waves));
		// Only the initial values come from this spotData; the callbacks go through
		// objectToFill.getData(), so they write into the object passed when the values are
		// applied.
		SpotData spotData = spotDetails.getData();

		// The overview text is set as the group's description, not added with addProperty.
		setDescriptionProperty(new StringProperty<SpotDetails>(R.string.property_spot_overview, context.getString(R.string.property_spot_overview), spotData.getOverview(), new BaseProperty.Callback<SpotDetails, String>() {public void apply(SpotDetails objectToFill, String value) {
			objectToFill.getData().setOverview(value);
		}}, true));
		// Each option id is the @JsonProperty name of the SpotData field it edits.
		addProperty(new OptionItemProperty<SpotDetails>(R.string.property_spot_wave_type, context.getString(R.string.property_spot_wave_type), spotData.getWaveType(), new BaseProperty.Callback<SpotDetails, OptionItem>() {public void apply(SpotDetails objectToFill, OptionItem value) {
			// Single choice: the OptionItemProperty holds one OptionItem from the spot_wave_type
			// list.
			objectToFill.getData().setWaveType(value);
		}}, apiConfiguration.getOptionById("spot_wave_type")));
		addProperty(new OptionItemProperty<SpotDetails>(R.string.property_spot_wave_dir, context.getString(R.string.property_spot_wave_dir), spotData.getWaveDirection(), new BaseProperty.Callback<SpotDetails, OptionItem>() {public void apply(SpotDetails objectToFill, OptionItem value) {
			objectToFill.getData().setWaveDirection(value);
		}}, apiConfiguration.getOptionById("spot_wave_dir")));
		// Wave power is a multi-select list.
		addProperty(new OptionItemListProperty<SpotDetails>(R.string.property_spot_wave_power, context.getString(R.string.property_spot_wave_power), spotData.getWavePower(), new BaseProperty.Callback<SpotDetails, OptionItemList>() {public void apply(SpotDetails objectToFill, OptionItemList value) {
			// The callback receives the whole chosen OptionItemList and hands it to setWavePower.
			objectToFill.getData().setWavePower(value);
		}}, apiConfiguration.getOptionById("spot_wave_power")));
		// Bottom type is a single choice from the spot_bottom list.
		addProperty(new OptionItemProperty<SpotDetails>(R.string.property_spot_bottom, context.getString(R.string.property_spot_bottom), spotData.getBottomType(), new BaseProperty.Callback<SpotDetails, OptionItem>() {public void apply(SpotDetails objectToFill, OptionItem value) {
			objectToFill.getData().setBottomType(value);
		}}, apiConfiguration.getOptionById("spot_bottom")));
		// Usual and best wave lengths are separate properties, each with its own option list:
		// spot_wave_length_normal and spot_wave_length_best.
		addProperty(new OptionItemProperty<SpotDetails>(R.string.property_spot_wave_length_normal, context.getString(R.string.property_spot_wave_length_normal), spotData.getUsualWaveLength(), new BaseProperty.Callback<SpotDetails, OptionItem>() {public void apply(SpotDetails objectToFill, OptionItem value) {
			objectToFill.getData().setUsualWaveLength(value);
		}}, apiConfiguration.getOptionById("spot_wave_length_normal")));
		addProperty(new OptionItemProperty<SpotDetails>(R.string.property_spot_wave_length_best, context.getString(R.string.property_spot_wave_length_best), spotData.getBestWaveLength(), new BaseProperty.Callback<SpotDetails, OptionItem>() {public void apply(SpotDetails objectToFill, OptionItem value) {
			objectToFill.getData().setBestWaveLength(value);
		}}, apiConfiguration.getOptionById("spot_wave_length_best")));
	}
}
