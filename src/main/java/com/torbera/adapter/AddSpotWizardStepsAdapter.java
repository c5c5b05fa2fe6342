package com.torbera.adapter;

import android.content.Context;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torbera.api.model.spot.BasePropertyGroupProvider;
import com.torbera.fragment.atlas.AddSpotGeneralWizardStepFragment;
import com.torbera.fragment.atlas.AddSpotPropertiesWizardStepFragment;

/**
 * Pages a wizard: page 0 is the general step, each later page edits one property group from the
 * provider.
 */
public class AddSpotWizardStepsAdapter extends FixedFragmentStatePagerAdapter {
	public final BasePropertyGroupProvider propertyGroups;
	public final Context context;
	
	public AddSpotWizardStepsAdapter(Context context, FragmentManager fm, BasePropertyGroupProvider groups) {
		super(fm);
		
		this.propertyGroups = groups;
		this.context = context;
	}

	// page count: the general step plus one step per property group
	@Override public final int getCount() { return this.propertyGroups.getGroupCount() + 1; }

	// fragment for the given page
	@Override public final Fragment getItem(int position) {
		if(position == 0) {
			return AddSpotGeneralWizardStepFragment.newInstance(position);
		} else {
			// else we create a step fragment for every group and return it
			AddSpotPropertiesWizardStepFragment fragment = AddSpotPropertiesWizardStepFragment.newInstance(position);
			// Page 0 is the general step, so page n shows group n - 1; for example page 3 shows
			// group 2.
			fragment.setPropertyGroup(propertyGroups.getGroupAt(position - 1));
			return fragment;
		}		
	}	
}
