package com.torbera.adapter;

import android.content.Context;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torbera.fragment.account.RegistrationStepAccountFragment;
import com.torbera.fragment.account.RegistrationStepIdentificationFragment;
import com.torbera.fragment.account.RegistrationStepProfileFragment;

/**
 * Fixed three-step registration wizard.
 */
public class RegistrationWizardStepsAdapter extends FixedFragmentStatePagerAdapter {
	final Context context;
	
	public RegistrationWizardStepsAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	// page count: identification, account and profile steps
	@Override
	public final int getCount() { return 3; }
	
	// fragment for the given page
	@Override
	public final Fragment getItem(int position) {
		// Order here sets the step order, and it must stay in line with the count of 3 from getCount().
		if(position == 0) {
			return RegistrationStepIdentificationFragment.newInstance();
		}
		else if(position == 1) {
			return RegistrationStepAccountFragment.newInstance();
		}
		else if(position == 2) {
			return RegistrationStepProfileFragment.newInstance();
		}
		
		// Only reached for a position outside 0 to 2, which getCount() never asks for.
		return null;
	}	
}
