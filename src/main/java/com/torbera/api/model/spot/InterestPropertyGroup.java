/*
 * Builds the property group titled by the property_group_interest string for a SpotDetails. It
 * sets the free-text feeling as the group's description property, then adds rating, required
 * experience and frequency as option properties. Each property starts from the value read from the
 * spot's SpotData. Each carries a callback that writes an edited value back through the matching
 * SpotData setter. Option choices come from ApiConfiguration, looked up by the same key SpotData
 * uses for JSON and query parameters.
 */
package com.torbera.api.model.spot;

import android.content.Context;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.property.BaseProperty.Callback;
import com.torbera.property.BasePropertyGroup;
import com.torbera.property.OptionItemProperty;
import com.torbera.property.StringProperty;
import com.torbera.wannasurf.R;

public class InterestPropertyGroup extends BasePropertyGroup<SpotDetails> {

	public InterestPropertyGroup(Context context,
			ApiConfiguration configuration, SpotDetails spotDetails) {
		super(context.getString(R.string.property_group_interest));
		// data is read once here, only to seed the starting values. The callbacks below go through
		// entity.getData() instead, so they update whichever SpotDetails is passed to apply, not
		// necessarily the one given to this constructor.
		SpotData data = spotDetails.getData();

		setDescriptionProperty(new StringProperty<SpotDetails>(
				R.string.property_spot_feeling, context.getString(R.string.property_spot_feeling),
				data.getFeeling(), new Callback<SpotDetails, String>() {

					@Override
					public void apply(SpotDetails entity, String value) {
						entity.getData().setFeeling(value);
					}
				}, true));

		this.addProperty(new OptionItemProperty<SpotDetails>(
				R.string.property_spot_rate, context.getString(R.string.property_spot_rate), data
						.getRating(), new Callback<SpotDetails, OptionItem>() {

					@Override
					public void apply(SpotDetails entity, OptionItem value) {
						entity.getData().setRating(value);
					}

				}, configuration.getOptionById("spot_rate")));

		this.addProperty(new OptionItemProperty<SpotDetails>(
				R.string.property_spot_experience_required, context
						.getString(R.string.property_spot_experience_required), data
						.getExperienceRequired(),
				new Callback<SpotDetails, OptionItem>() {

					@Override
					public void apply(SpotDetails entity, OptionItem value) {
						entity.getData().setExperienceRequired(value);
					}

				}, configuration.getOptionById("spot_experience_required")));

		this.addProperty(new OptionItemProperty<SpotDetails>(
				R.string.property_spot_frequency, context.getString(R.string.property_spot_frequency),
				data.getFrequency(), new Callback<SpotDetails, OptionItem>() {

					@Override
					public void apply(SpotDetails entity, OptionItem value) {
						entity.getData().setFrequency(value);
					}

				}, configuration.getOptionById("spot_frequency")));

	}

}
