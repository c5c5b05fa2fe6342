/*
 * Builds the weather group for a log entry: a free-text weather field plus wind direction and wind
 * strength, whose choices come from ApiConfiguration under the ids lbk_wswind_direction and
 * lbk_wswind. Each property starts from the entity's current LogData value and writes edits into
 * the data of the Log handed to its callback.
 */
package com.torbera.api.model.log;

import android.content.Context;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.property.BaseProperty;
import com.torbera.property.BasePropertyGroup;
import com.torbera.property.OptionItemProperty;
import com.torbera.property.StringProperty;
import com.torbera.wannasurf.R;

public class WeatherPropertyGroup extends BasePropertyGroup<Log> {
	public WeatherPropertyGroup(Context context, ApiConfiguration apiConfiguration, Log entity) {
		super(context.getString(R.string.property_group_weather), false);
		LogData logData = entity.getData();

		// The free-text weather field is built with no resource id argument and no ignore flag,
		// unlike the two option-based properties that follow.
		addProperty(new StringProperty<Log>(context.getString(R.string.property_lbk_wsweather), logData.getWeather(), new BaseProperty.Callback<Log, String>() {public void apply(Log objectToFill, String value) {
			objectToFill.getData().setWeather(value);
		}}));
		addProperty(new OptionItemProperty<Log>(R.string.property_lbk_wswind_direction, context.getString(R.string.property_lbk_wswind_direction), logData.getWindDirection(), new BaseProperty.Callback<Log, OptionItem>() {public void apply(Log objectToFill, OptionItem value) {
			objectToFill.getData().setWindDirection(value);
		}}, apiConfiguration.getOptionById("lbk_wswind_direction")));
		addProperty(new OptionItemProperty<Log>(R.string.property_lbk_wswind, context.getString(R.string.property_lbk_wswind), logData.getWindStrength(), new BaseProperty.Callback<Log, OptionItem>() {public void apply(Log objectToFill, OptionItem value) {
			objectToFill.getData().setWindStrength(value);
		}}, apiConfiguration.getOptionById("lbk_wswind")));
	}
}
