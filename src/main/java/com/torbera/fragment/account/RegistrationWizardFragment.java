/*
 * Hosts a registration wizard in a ViewPager and keeps the RegistrationData gathered across its
 * steps. Two helper objects are attached at different lifecycle points: the producer is passed to
 * registerActivity from onStart to onStop, and the step subscriber to registerAll from onResume to
 * onPause, so step events are handled only while the fragment is resumed. Each accepted event
 * updates registrationData, republishes it as an OnRegistrationDataUpdatedEvent and moves the
 * pager forward. The email and identity events lead to page 1, and a successful login seen on page
 * 1 leads to page 2.
 */
package com.torbera.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.model.GraphUser;
import com.google.android.gms.plus.model.people.Person;
import com.google.common.base.Strings;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.torbera.adapter.RegistrationWizardStepsAdapter;
import com.torbera.api.CredentialsManager;
import com.torbera.api.model.account.RegistrationData;
import com.torbera.api.service.account.AccountService;
import com.torbera.event.account.OnFacebookIdentificationEvent;
import com.torbera.event.account.OnGooglePlusIdentificationEvent;
import com.torbera.event.account.OnLoginStatusUpdatedEvent;
import com.torbera.event.account.OnRegistrationDataUpdatedEvent;
import com.torbera.event.account.OnVerifiedEmailProvidedEvent;
import com.torbera.event.ui.OnCloseRegistrationWizardEvent;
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

    /**
     * Created with the fragment so the producer and handlers always have an instance. The same
     * object is changed by each step handler and passed to every update event.
     */
    public RegistrationData registrationData = new RegistrationData();

    public static RegistrationWizardFragment newInstance() {
        return new RegistrationWizardFragment();
    }

    public RegistrationWizardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_registration_wizard, container, false);
        // pagerIndicator and viewPager stay null until this call, so onActivityCreated and the
        // step handlers depend on onCreateView having completed.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Step pages are hosted by the child fragment manager, so they belong to this fragment
        // rather than to the activity.
        viewPager.setAdapter(new RegistrationWizardStepsAdapter(getActivity(), getChildFragmentManager()));
        viewPager.setOffscreenPageLimit(0);
        pagerIndicator.setViewPager(viewPager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The producer's window (onStart to onStop) is wider than the subscriber's. Unregistering
        // happens before super.onStop, mirroring registration after super.onStart.
        registerActivity(producer);
    }

    @Override
    public void onStop() {
        unregisterActivity(producer);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handlers are active only while resumed; this guarantees viewPager exists whenever they
        // touch it.
        registerAll(subscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterAll(subscriber);
    }

    /**
     * Handlers for the wizard's step changes; see StepEventSubscriber.
     */
    private Object subscriber = new StepEventSubscriber(this);

    /**
     * Supplies the current registration data to late subscribers; see
     * RegistrationDataProducer.
     */
    private Object producer = new RegistrationDataProducer(this);

    /**
     * Kept in a separate object so the handlers can be registered and unregistered on their own
     * schedule. Every handler reads and writes the fragment's registrationData and viewPager
     * directly.
     */
    static class StepEventSubscriber {
        final RegistrationWizardFragment fragment;

        StepEventSubscriber(RegistrationWizardFragment fragment) {
            this.fragment = fragment;
        }

        @Subscribe
        public void onVerifiedEmailProvided(OnVerifiedEmailProvidedEvent event)
        {
            // A null or empty email is ignored: the data is unchanged, no event is posted and the
            // pager stays on its current page.
            if(!Strings.isNullOrEmpty(event.email))
            {
                fragment.registrationData.setEmail(event.email);
                fragment.postActivityEvent(new OnRegistrationDataUpdatedEvent(fragment.registrationData));
                fragment.viewPager.setCurrentItem(1);
            }
        }

        @Subscribe
        public void onFacebookIdentificationEvent(OnFacebookIdentificationEvent event)
        {
            GraphUser user = event.user;
            fragment.registrationData.setFacebookUser(user);
            // The email check runs after setFacebookUser, so advancing depends on whatever email
            // registrationData holds by then. If there is none, the Facebook user is stored but
            // nothing is posted and the page is unchanged.
            if(!Strings.isNullOrEmpty(fragment.registrationData.getEmail()))
            {
                fragment.postActivityEvent(new OnRegistrationDataUpdatedEvent(fragment.registrationData));
                fragment.viewPager.setCurrentItem(1);
            }
        }

        @Subscribe
        public void onGooglePlusIdentificationEvent(OnGooglePlusIdentificationEvent event)
        {
            Person person = event.user;
            String email = event.email;
            fragment.registrationData.setGooglePlusUser(email, person);
            // As with Facebook, the identity is stored unconditionally and the wizard moves to
            // page 1 only if registrationData ends up with a non-empty email.
            if(!Strings.isNullOrEmpty(fragment.registrationData.getEmail()))
            {
                fragment.postActivityEvent(new OnRegistrationDataUpdatedEvent(fragment.registrationData));
                fragment.viewPager.setCurrentItem(1);
            }
        }

        @Subscribe
        public void onLoginStatusUpdatedEvent(OnLoginStatusUpdatedEvent event)
        {
            // Acts only when the wizard is on page 1 and the event reports a logged-in user. A
            // login status event on any other page, or a logged-out one, is ignored.
            if(fragment.viewPager.getCurrentItem() == 1 && event.isLoggedIn())
            {
                fragment.registrationData.setUserName(event.getUser().getProfile().getUserName());
                fragment.postActivityEvent(new OnRegistrationDataUpdatedEvent(fragment.registrationData));
                fragment.viewPager.setCurrentItem(2);
            }
        }

        @Subscribe
        public void onCloseRegistrationWizard(OnCloseRegistrationWizardEvent event)
        {
            // Closing finishes the whole hosting activity rather than just removing this fragment.
            fragment.getActivity().finish();
        }
    }

    static class RegistrationDataProducer {

        final RegistrationWizardFragment fragment;

        RegistrationDataProducer(RegistrationWizardFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Otto calls this when an OnRegistrationDataUpdatedEvent subscriber registers on the
         * producer's bus, so that subscriber gets the current data at once instead of waiting for
         * the next step.
         */
        @Produce
        public OnRegistrationDataUpdatedEvent initialRegistrationDataUpdatedEvent()
        {
            return new OnRegistrationDataUpdatedEvent(fragment.registrationData);
        }
    }
}
