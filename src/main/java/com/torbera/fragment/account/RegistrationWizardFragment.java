package com.torbera.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torbera.adapter.RegistrationWizardStepsAdapter;
import com.torbera.api.CredentialsManager;
import com.torbera.api.model.account.RegistrationData;
import com.torbera.api.service.account.AccountService;
import com.torbera.fragment.WannaFragment;
import com.torbera.wannasurf.R;
import com.torbera.widget.ViewPagerIndicator;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Represents the fragment taking care of the registration process.
 */
public class RegistrationWizardFragment extends WannaFragment {

    @Inject
    AccountService accountService;

    @Inject
    CredentialsManager credentialsManager;

    @Inject
    @Named("AppContext")
    Context appContext;

    // views below are set by RegistrationWizardFragment$$ViewInjector
    ViewPagerIndicator pagerIndicator;

    public ViewPager viewPager;

    public RegistrationData registrationData = new RegistrationData();

    public static RegistrationWizardFragment newInstance() {
        return new RegistrationWizardFragment();
    }

    public RegistrationWizardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_registration_wizard, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewPager.setAdapter(new RegistrationWizardStepsAdapter(getActivity(), getChildFragmentManager()));
        // A limit of 0 is raised to 1 by ViewPager, so the neighbouring step page is still created
        // ahead of time.
        viewPager.setOffscreenPageLimit(0);
        pagerIndicator.setViewPager(viewPager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The producer is registered while started, so any subscriber registering in this window
        // gets the current registration data at once.
        registerActivity(producer);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop() so no producer call reaches the fragment once it
        // stops.
        unregisterActivity(producer);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed only while resumed, because the handlers touch viewPager and the activity.
        registerAll(subscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterAll(subscriber);
    }

    /**
     * Handlers for the wizard's step changes; see RegistrationWizardFragment$1.
     */
    private Object subscriber = new RegistrationWizardFragment$1(this);

    /**
     * Supplies the current registration data to late subscribers; see
     * RegistrationWizardFragment$2.
     */
    private Object producer = new RegistrationWizardFragment$2(this);
}
