/*
 * Builds two property groups from a log, a waves group then a weather group, but only when the log
 * carries session data. Otherwise it holds no array and reports a count of zero.
 */
package com.torbera.api.model.log;

import android.content.Context;

import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.property.PropertyGroup;

public class BasePropertyGroupProvider {
    private final PropertyGroup[] groups;
    
    public BasePropertyGroupProvider(Context context, ApiConfiguration apiConfiguration, Log log) {
	if (log.getData() != null) {
	    groups = new PropertyGroup[2];
	    groups[0] = new WavesPropertyGroup(context, apiConfiguration, log);
	    groups[1] = new WeatherPropertyGroup(context, apiConfiguration, log); 
	} else {
	    groups = null;
	}
    }
    
    public int getGroupCount() {
	return groups == null ? 0 : groups.length;
    }
    
    public PropertyGroup getGroupAt(int index) {
	// There is no check here. Callers must keep index below getGroupCount(), because a log without
	// data leaves the array null.
	return groups[index];
    }
}
