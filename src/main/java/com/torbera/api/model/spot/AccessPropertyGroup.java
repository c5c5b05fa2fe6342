/*
 * Builds the access section of a spot's details: a free-text access description kept apart from
 * the property list, plus five choice fields for ease, time, type, distance and special access.
 * Each choice field takes its allowed options from ApiConfiguration by an id matching its string
 * resource name and starts from the current SpotData value. Callbacks write edits into the
 * SpotData of whichever SpotDetails is passed to them, not necessarily the one read here.
 */
package com.torbera.api.model.spot;

import android.content.Context;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.property.BaseProperty;
import com.torbera.property.BasePropertyGroup;
import com.torbera.property.OptionItemProperty;
import com.torbera.property.StringProperty;
import com.torbera.wannasurf.R;

public class AccessPropertyGroup extends BasePropertyGroup<SpotDetails> {
	public AccessPropertyGroup(Context context, ApiConfiguration apiConfiguration, SpotDetails spotDetails) {
		super(context.getString(R.string.property_group_spot_access), false);
		SpotData spotData = spotDetails.getData();

		// The description goes through setDescriptionProperty instead of addProperty, so it is
		// held separately from the ordered properties; the trailing true is an extra
		// StringProperty constructor argument.
		setDescriptionProperty(new StringProperty<SpotDetails>(R.string.property_spot_access_description, context.getString(R.string.property_spot_access_description), spotData.getAccessDescription(), new BaseProperty.Callback<SpotDetails, String>() {public void apply(SpotDetails objectToFill, String value) {
			objectToFill.getData().setAccessDescription(value);
		}}, true));
		addProperty(new OptionItemProperty<SpotDetails>(R.string.property_spot_access_easyness, context.getString(R.string.property_spot_access_easyness), spotData.getEaseOfAccess(), new BaseProperty.Callback<SpotDetails, OptionItem>() {public void apply(SpotDetails objectToFill, OptionItem value) {
			objectToFill.getData().setEaseOfAccess(value);
		}}, apiConfiguration.getOptionById("spot_access_easyness")));
		addProperty(new OptionItemProperty<SpotDetails>(R.string.property_spot_access_time, context.getString(R.string.property_spot_access_time), spotData.getAccessTime(), new BaseProperty.Callback<SpotDetails, OptionItem>() {public void apply(SpotDetails objectToFill, OptionItem value) {
			objectToFill.getData().setAccessTime(value);
		}}, apiConfiguration.getOptionById("spot_access_time")));
		addProperty(new OptionItemProperty<SpotDetails>(R.string.property_spot_access_type, context.getString(R.string.property_spot_access_type), spotData.getAccessType(), new BaseProperty.Callback<SpotDetails, OptionItem>() {public void apply(SpotDetails objectToFill, OptionItem value) {
			objectToFill.getData().setAccessType(value);
		}}, apiConfiguration.getOptionById("spot_access_type")));
		// The distance option id is spot_distance, without the access part the other ids here
		// share, matching its resource name property_spot_distance.
		addProperty(new OptionItemProperty<SpotDetails>(R.string.property_spot_distance, context.getString(R.string.property_spot_distance), spotData.getAccessDistance(), new BaseProperty.Callback<SpotDetails, OptionItem>() {public void apply(SpotDetails objectToFill, OptionItem value) {
			objectToFill.getData().setAccessDistance(value);
		}}, apiConfiguration.getOptionById("spot_distance")));
		addProperty(new OptionItemProperty<SpotDetails>(R.string.property_spot_access_special, context.getString(R.string.property_spot_access_special), spotData.getSpecialAccess(), new BaseProperty.Callback<SpotDetails, OptionItem>() {public void apply(SpotDetails objectToFill, OptionItem value) {
			objectToFill.getData().setSpecialAccess(value);
		}}, apiConfiguration.getOptionById("spot_access_special")));
	}
}
