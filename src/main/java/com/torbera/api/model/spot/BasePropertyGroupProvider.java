/*
 * Builds the five property groups of a spot's details in a fixed order and hands them out by
 * index; all five share the same context, configuration and SpotDetails.
 */
package com.torbera.api.model.spot;

import android.content.Context;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.property.PropertyGroup;

public class BasePropertyGroupProvider {
	private final PropertyGroup mPropertyGroups[];

	public BasePropertyGroupProvider(Context context, ApiConfiguration apiConfiguration, SpotDetails spotDetails) {
		// Array order sets each group's index: 0 is access, then wave, conditions and interest,
		// and 4 is more info.
		mPropertyGroups = new PropertyGroup[] {
				new AccessPropertyGroup(context, apiConfiguration, spotDetails),
				new WavePropertyGroup(context, apiConfiguration, spotDetails),
				new ConditionsPropertyGroup(context, apiConfiguration, spotDetails),
				new InterestPropertyGroup(context, apiConfiguration, spotDetails),
				new MoreInfoPropertyGroup(context, apiConfiguration, spotDetails)
		};
	}
	
	public int getGroupCount() {
		return mPropertyGroups == null ? 0 : mPropertyGroups.length;
	}
	
	/**
	 * There is no range check, so an index outside 0 to getGroupCount() minus 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public PropertyGroup getGroupAt(int index) {
		return mPropertyGroups[index];
	}
}
