package com.torbera.fragment.account;

import com.facebook.model.GraphUser;
import com.google.android.gms.plus.model.people.Person;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;
import com.torbera.event.account.OnFacebookIdentificationEvent;
import com.torbera.event.account.OnGooglePlusIdentificationEvent;
import com.torbera.event.account.OnLoginStatusUpdatedEvent;
import com.torbera.event.account.OnRegistrationDataUpdatedEvent;
import com.torbera.event.account.OnVerifiedEmailProvidedEvent;
import com.torbera.event.ui.OnCloseRegistrationWizardEvent;

/**
 * Event handlers that move the wizard forward: page 0 collects identity, page 1 follows login,
 * page 2 comes after login.
 */
class RegistrationWizardFragment$1 {
    final RegistrationWizardFragment fragment;

    RegistrationWizardFragment$1(RegistrationWizardFragment registrationwizardfragment) {
        fragment = registrationwizardfragment;//fragment 添加到类的成员变量上的匿名类的成员
    }

    @Subscribe
    public void onVerifiedEmailProvided(OnVerifiedEmailProvidedEvent onverifiedemailprovidedevent)//subscriber
    {
        // A null or empty email is ignored and the wizard stays on the current page.
        if(!Strings.isNullOrEmpty(onverifiedemailprovidedevent.email))
        {
            fragment.registrationData.setEmail(onverifiedemailprovidedevent.email);
            // Listeners get the updated data before the page change, so the next step sees the new
            // email.
            fragment.postActivityEvent(new OnRegistrationDataUpdatedEvent(fragment.registrationData));
            fragment.viewPager.setCurrentItem(1);
        }
    }

    @Subscribe
    public void onFacebookIdentificationEvent(OnFacebookIdentificationEvent onfacebookidentificationevent)
    {
        GraphUser graphuser = onfacebookidentificationevent.user;
        fragment.registrationData.setFacebookUser(graphuser);
        // Only advances if an email is known after the Facebook user is set, whether it came from
        // the user or was already present.
        if(!Strings.isNullOrEmpty(fragment.registrationData.getEmail()))
        {
            fragment.postActivityEvent(new OnRegistrationDataUpdatedEvent(fragment.registrationData));
            fragment.viewPager.setCurrentItem(1);
        }
    }

    @Subscribe
    public void onGooglePlusIdentificationEvent(OnGooglePlusIdentificationEvent ongoogleplusidentificationevent)
    {
        Person person = ongoogleplusidentificationevent.user;
        String s = ongoogleplusidentificationevent.email;
        fragment.registrationData.setGooglePlusUser(s, person);
        if(!Strings.isNullOrEmpty(fragment.registrationData.getEmail()))
        {
            fragment.postActivityEvent(new OnRegistrationDataUpdatedEvent(fragment.registrationData));
            fragment.viewPager.setCurrentItem(1);
        }
    }

    @Subscribe
    public void onLoginStatusUpdatedEvent(OnLoginStatusUpdatedEvent onloginstatusupdatedevent)
    {
        // Acts only on page 1, so a login status arriving at any other step does not skip ahead.
        if(fragment.viewPager.getCurrentItem() == 1 && onloginstatusupdatedevent.isLoggedIn())
        {
            // Assumes a logged-in event always has a user with a profile; a missing one throws
            // here.
            fragment.registrationData.setUserName(onloginstatusupdatedevent.getUser().getProfile().getUserName());
            fragment.postActivityEvent(new OnRegistrationDataUpdatedEvent(fragment.registrationData));
            fragment.viewPager.setCurrentItem(2);
        }
    }

    @Subscribe
    public void onCloseRegistrationWizard(OnCloseRegistrationWizardEvent onclosewizardevent)
    {
        // Closing the wizard ends the whole host activity, not just this fragment.
        fragment.getActivity().finish();
    }
}
