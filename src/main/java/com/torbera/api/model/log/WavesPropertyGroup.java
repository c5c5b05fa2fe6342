/*
 * Builds the waves group of editable properties for a surf log entry. Each property pairs the
 * entity's current LogData value with a callback that writes an edited value into the data of
 * another Log. Choice fields take their allowed options from ApiConfiguration by string id, wave
 * count and session length are integers, and board and fins are free text. The order of the
 * addProperty calls sets the order of properties in the group.
 */
package com.torbera.api.model.log;

import android.content.Context;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.api.model.configuration.OptionItemList;
import com.torbera.property.BaseProperty;
import com.torbera.property.BasePropertyGroup;
import com.torbera.property.IntegerProperty;
import com.torbera.property.OptionItemListProperty;
import com.torbera.property.OptionItemProperty;
import com.torbera.property.StringProperty;
import com.torbera.wannasurf.R;

public class WavesPropertyGroup extends BasePropertyGroup<Log> {
	public WavesPropertyGroup(Context context, ApiConfiguration apiConfiguration, Log entity) {
		super(context.getString(R.string.property_group_waves), false);
		// Values are read once here, so each property starts from a snapshot of the entity; edits
		// go through the callbacks, which write into whatever Log is passed as objectToFill rather
		// than into this entity.
		LogData logData = entity.getData();

		// Unlike the later properties, rating is built without a leading resource id argument, and
		// it carries IGNORE_IN_VIEW_MODE.
		addProperty(new OptionItemProperty<Log>(context.getString(R.string.property_lbk_wsrate), logData.getRating(), new BaseProperty.Callback<Log, OptionItem>() {public void apply(Log objectToFill, OptionItem value) {
			objectToFill.getData().setRating(value);
		}}, apiConfiguration.getOptionById("lbk_wsrate"), BaseProperty.IgnoreFlag.IGNORE_IN_VIEW_MODE));
		// The callback hands the boxed Integer to setWaveCountFromInt rather than to a plain
		// setter, while getWaveCount supplies the starting value.
		addProperty(new IntegerProperty<Log>(context.getString(R.string.property_lbk_wswave_nb), logData.getWaveCount(), new BaseProperty.Callback<Log, Integer>() {public void apply(Log objectToFill, Integer value) {
			objectToFill.getData().setWaveCountFromInt(value);
		}}));
		// Session length is the only property here flagged IGNORE_IN_EDIT_MODE, and it passes an
		// extra byte argument of 0 to IntegerProperty.
		addProperty(new IntegerProperty<Log>(context.getString(R.string.property_lbk_wssession_length), logData.getDuration(), new BaseProperty.Callback<Log, Integer>() {public void apply(Log objectToFill, Integer value) {
			objectToFill.getData().setDurationFromInt(value);
		}}, BaseProperty.IgnoreFlag.IGNORE_IN_EDIT_MODE, (byte) 0));
		addProperty(new OptionItemProperty<Log>(R.string.property_lbk_wswave_height, context.getString(R.string.property_lbk_wswave_height), logData.getWaveHeight(), new BaseProperty.Callback<Log, OptionItem>() {public void apply(Log objectToFill, OptionItem value) {
			objectToFill.getData().setWaveHeight(value);
		}}, apiConfiguration.getOptionById("lbk_wswave_height")));
		addProperty(new OptionItemListProperty<Log>(R.string.property_lbk_wswave_quality, context.getString(R.string.property_lbk_wswave_quality), logData.getWaveQuality(), new BaseProperty.Callback<Log, OptionItemList>() {public void apply(Log objectToFill, OptionItemList value) {
			objectToFill.getData().setWaveQuality(value);
		}}, apiConfiguration.getOptionById("lbk_wswave_quality")));
		addProperty(new OptionItemListProperty<Log>(R.string.property_lbk_wswave_shape, context.getString(R.string.property_lbk_wswave_shape), logData.getWaveShape(), new BaseProperty.Callback<Log, OptionItemList>() {public void apply(Log objectToFill, OptionItemList value) {
			objectToFill.getData().setWaveShape(value);
		}}, apiConfiguration.getOptionById("lbk_wswave_shape")));
		// Board and fins are both flagged IGNORE_ALWAYS, though their callbacks still read and
		// write their LogData fields.
		addProperty(new StringProperty<Log>(R.string.property_lbk_wsboard, context.getString(R.string.property_lbk_wsboard), logData.getBoard(), new BaseProperty.Callback<Log, String>() {public void apply(Log objectToFill, String value) {
			objectToFill.getData().setBoard(value);
		}}, BaseProperty.IgnoreFlag.IGNORE_ALWAYS));
		addProperty(new StringProperty<Log>(R.string.property_lbk_wsfins, context.getString(R.string.property_lbk_wsfins), logData.getFins(), new BaseProperty.Callback<Log, String>() {public void apply(Log objectToFill, String value) {
			objectToFill.getData().setFins(value);
		}}, BaseProperty.IgnoreFlag.IGNORE_ALWAYS));
	}
}
