/*
 * Offers three ways to identify the user during registration: a Google Plus sign-in request, a
 * Facebook login, or an email-shaped account chosen from the device. Each way ends by posting an
 * event to the activity. The Facebook SDK's UiLifecycleHelper is created in onActivityCreated and
 * gets each lifecycle call and activity result forwarded to it, so the later callbacks rely on
 * onActivityCreated having run. The device path opens a picker dialog whose choice arrives as an
 * Otto event on pickerListener, which is registered only between onResume and onPause.
 */
package com.torbera.fragment.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.google.common.collect.Lists;
import com.squareup.otto.Subscribe;
import com.torbera.event.account.OnFacebookIdentificationEvent;
import com.torbera.event.account.OnVerifiedEmailProvidedEvent;
import com.torbera.event.selection.OnDialogItemPickedEvent;
import com.torbera.event.ui.OnRequestGooglePlusSignInEvent;
import com.torbera.fragment.dialog.StringPickerDialogFragment;
import com.torbera.fragment.wizard.WizardFragment;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class RegistrationStepIdentificationFragment extends WizardFragment {


    /**
     * Tag under which the account picker is shown in the child fragment manager.
     */
    public static final String DIALOG_TAG = RegistrationStepIdentificationFragment.class.getName() + ".DialogFragment";

    private UiLifecycleHelper uiLifecycleHelper;
    public static RegistrationStepIdentificationFragment newInstance() {
        return new RegistrationStepIdentificationFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_registration_step_identification, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        uiLifecycleHelper = new UiLifecycleHelper(getActivity(), sessionCallback);
        uiLifecycleHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        uiLifecycleHelper.onDestroy();
        super.onDestroy();
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onResume() {
        super.onResume();
        uiLifecycleHelper.onResume();
        // Registers pickerListener while resumed; onPause unregisters it, so picks are not delivered
        // while paused.
        registerAll(pickerListener);
    }

    @Override public void onPause() {
        super.onPause();
        uiLifecycleHelper.onPause();
        unregisterAll(pickerListener);
    }

    void onGooglePlusButtonClicked() {
        postActivityEvent(new OnRequestGooglePlusSignInEvent());
    }

    /**
     * Stays false until the Facebook button is clicked. This keeps session callbacks that arrive
     * before any click from posting an identification event.
     */
    boolean facebookRequested = false;
    void onFacebookButtonClicked() {
        facebookRequested = true;
        List<String> permissions = Arrays.asList("public_profile", "email");
        Session session = Session.getActiveSession();
        // With no open session, one is opened with the profile and email permissions and its
        // result goes to sessionCallback. An open session without email asks for more permissions.
        // Otherwise the user is fetched right away.
        if (session == null || !session.isOpened()) {
            Session.openActiveSession(getActivity(), this, true, permissions, sessionCallback);
        } else {
            if(!session.isPermissionGranted("email")) {
                // We need to request a permission increase.
                session.requestNewReadPermissions(new Session.NewPermissionsRequest(this, permissions));
            } else {
                // All is good. Proceed.
                Request.newMeRequest(session, new Request.GraphUserCallback() {
                    @Override public void onCompleted(GraphUser user, Response response) {
                        postActivityEvent(new OnFacebookIdentificationEvent(user));
                    }
                }).executeAsync();
            }
        }
    }

    void onDeviceButtonClicked() {

        final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        final AccountManager accountManager = AccountManager.get(getActivity());

        Account[] accounts = accountManager.getAccounts();
        if (accounts == null) {
            // Need a device account
            Crouton.showText(getActivity(), R.string.error_no_device_account_found, Style.ALERT);
        } else {
            ArrayList<String> potentialEmails = Lists.newArrayListWithCapacity(accounts.length);
            for (Account account : accounts) {
                // Only account names matching the platform's email pattern are offered, so an
                // account name without an at sign is skipped.
                if(emailPattern.matcher(account.name).matches()) {
                    potentialEmails.add(account.name);
                }
            }

            // When no name passes the filter, the same alert is shown as on the branch above.
            if(potentialEmails.isEmpty()) {
                Crouton.showText(getActivity(), R.string.error_no_device_account_found, Style.ALERT);
            } else {
                // The choice comes back as an OnDialogItemPickedEvent, which pickerListener
                // handles while this fragment is resumed.
                StringPickerDialogFragment.newInstance(getString(R.string.identification_choose_an_account), potentialEmails)
                        .show(getChildFragmentManager(), DIALOG_TAG);
            }
        }
    }

    /**
     * The SDK calls this on each session state change. The email permission is checked first, so a
     * session without it shows the alert whatever its state. The me request runs only for an
     * opened session that holds the permission.
     */
    Session.StatusCallback sessionCallback = new Session.StatusCallback() {
        @Override public void call(final Session session, final SessionState state, final Exception exception) {
            if(!session.getPermissions().contains("email")) {
                Crouton.showText(getActivity(), R.string.error_facebook_require_email_permission, Style.ALERT);
            } else if (state.isOpened()) {
                Request.newMeRequest(session, new Request.GraphUserCallback() {
                    @Override public void onCompleted(GraphUser user, Response response) {
                        // Only report the user when the Facebook button started the flow.
                        if (facebookRequested) {
                            postActivityEvent(new OnFacebookIdentificationEvent(user));
                        }
                    }
                }).executeAsync();
            }
        }
    };

    private Object pickerListener = new Object() {
        @Subscribe public void onDialogItemPicked(final OnDialogItemPickedEvent<String> event) {
            // A null item shows an alert instead of posting an email.
            if(event.item != null) {
                postActivityEvent(new OnVerifiedEmailProvidedEvent(event.item));
            } else {
                Crouton.showText(getActivity(), R.string.error_registration_need_verified_email, Style.ALERT);
            }
        }
    };

    /**
     * The result is passed to both the helper and the active session, so a login or permission
     * request started from this fragment can complete.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uiLifecycleHelper.onActivityResult(requestCode, resultCode, data);
        Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiLifecycleHelper.onSaveInstanceState(outState);
    }
}
