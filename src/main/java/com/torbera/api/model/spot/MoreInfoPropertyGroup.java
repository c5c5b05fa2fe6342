/*
 * Builds the property group titled by the property_group_other string for a SpotDetails. The long
 * description becomes the group's description property. After it come, in order, the alias as a
 * plain string, the two crowd values as single options, and dangers as a multi-choice
 * OptionItemList property. Each property starts from the current SpotData value and writes edits
 * back through a callback that calls the matching setter on the entity's SpotData. Choices come
 * from ApiConfiguration under the same keys SpotData uses for JSON and query parameters.
 */
package com.torbera.api.model.spot;

import android.content.Context;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.api.model.configuration.OptionItemList;
import com.torbera.property.BaseProperty.Callback;
import com.torbera.property.BasePropertyGroup;
import com.torbera.property.OptionItemListProperty;
import com.torbera.property.OptionItemProperty;
import com.torbera.property.StringProperty;
import com.torbera.wannasurf.R;

public class MoreInfoPropertyGroup extends BasePropertyGroup<SpotDetails> {

	public MoreInfoPropertyGroup(Context context,
			ApiConfiguration configuration, SpotDetails spotDetails) {
		super(context.getString(R.string.property_group_other));

		SpotData data = spotDetails.getData();

		this.setDescriptionProperty(new StringProperty<SpotDetails>(
				R.string.property_spot_description, context.getString(R.string.property_spot_description),
				data.getDescription(), new Callback<SpotDetails, String>() {

					@Override
					public void apply(SpotDetails entity, String value) {
						entity.getData().setDescription(value);
					}
				}, true));

		// The alias passes false as the final StringProperty argument, whereas both description
		// properties in these groups pass true.
		this.addProperty(new StringProperty<SpotDetails>(
				R.string.property_spot_alias, context.getString(R.string.property_spot_alias),
				data.getAlias(), new Callback<SpotDetails, String>() {

					@Override
					public void apply(SpotDetails entity, String value) {
						entity.getData().setAlias(value);
					}
				}, false));

		this.addProperty(new OptionItemProperty<SpotDetails>(
				R.string.property_spot_crowd, context.getString(R.string.property_spot_crowd), data
						.getAttendanceWeekDays(),
				new Callback<SpotDetails, OptionItem>() {

					@Override
					public void apply(SpotDetails entity, OptionItem value) {
						entity.getData().setAttendanceWeekDays(value);
					}
				}, configuration.getOptionById("spot_crowd")));

		this.addProperty(new OptionItemProperty<SpotDetails>(
				R.string.property_spot_crowd_we, context.getString(R.string.property_spot_crowd_we), data
						.getAttendanceWeekEnd(),
				new Callback<SpotDetails, OptionItem>() {

					@Override
					public void apply(SpotDetails entity, OptionItem value) {
						entity.getData().setAttendanceWeekEnd(value);
					}
				}, configuration.getOptionById("spot_crowd_we")));

		// Dangers hold several choices, so this uses OptionItemListProperty with a Callback typed
		// on OptionItemList. Its choices still come from the same getOptionById lookup as the
		// single options.
		this.addProperty(new OptionItemListProperty<SpotDetails>(
				R.string.property_spot_dangers, context.getString(R.string.property_spot_dangers),
				data.getDangers(), new Callback<SpotDetails, OptionItemList>() {

					@Override
					public void apply(SpotDetails entity, OptionItemList value) {
						entity.getData().setDangers(value);
					}
				}, configuration.getOptionById("spot_dangers")));
	}
}
