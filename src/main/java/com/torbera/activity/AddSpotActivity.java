/*
 * Screen that hosts the add-spot wizard fragment for a Location taken from the Location extra. It
 * closes itself when the user is not logged in. The location reaches the wizard only when a new
 * fragment is created, not when an existing one is kept.
 */
package com.torbera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.torbera.api.CredentialsManager;
import com.torbera.api.model.base.Location;
import com.torbera.fragment.atlas.AddSpotWizardFragment;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

public class AddSpotActivity extends WannaActivity {
    public static final String mainFragmentTag = AddSpotActivity.class.getName() + ".MainFragment";

    @Inject
    CredentialsManager credentialsManager;

    public static Intent newIntent(Context context, Location location) {
        Intent intent = new Intent(context, AddSpotActivity.class);
        intent.putExtra("Location", location);
        return intent;
    }

    /**
     * Set only when the Location extra is present; otherwise it stays null and is passed to the
     * wizard as null.
     */
    protected Location location;

    protected AddSpotWizardFragment wizardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() does not return from onCreate, so the fragment setup below still runs.
        if(!credentialsManager.isLoggedIn())
            finish();

        // A non-null result keeps the existing wizard. Only a null result builds a new one and
        // adds it under mainFragmentTag, so at most one wizard is added per tag.
        wizardFragment = (AddSpotWizardFragment)getSupportFragmentManager().findFragmentByTag(mainFragmentTag);
        if (wizardFragment == null) {
            wizardFragment = AddSpotWizardFragment.newInstance(location);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.content_frame, wizardFragment, mainFragmentTag);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_singlepane;
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected final boolean isHomeEnabled() {
        return false;
    }
}
