package com.torbera.fragment.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dd.CircularProgressButton;
import com.google.common.base.Strings;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.squareup.otto.Subscribe;
import com.torbera.api.CredentialsManager;
import com.torbera.api.model.account.RegistrationData;
import com.torbera.api.model.account.User;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.LoginResponse;
import com.torbera.api.service.user.AddUserResponse;
import com.torbera.api.service.user.UserService;
import com.torbera.event.account.OnLoginStatusUpdatedEvent;
import com.torbera.event.account.OnRegistrationDataUpdatedEvent;
import com.torbera.fragment.wizard.WizardFragment;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Account step of the registration wizard. It creates the user account with the e-mail of the
 * identification step and the user name and password entered here, then logs in with them. The
 * wizard moves on to the profile step when the login status update arrives.
 */
public class RegistrationStepAccountFragment extends WizardFragment {

    // views below are set by RegistrationStepAccountFragment$$ViewInjector
    FloatingLabelEditText usernameField;
    FloatingLabelEditText passwordField;
    CircularProgressButton createAccountButton;

    @Inject UserService userService;
    @Inject AccountService accountService;
    @Inject CredentialsManager credentialsManager;

    /**
     * The wizard's shared data, set when an OnRegistrationDataUpdatedEvent arrives.
     */
    RegistrationData registrationData;

    Handler handler = new Handler();

    public static RegistrationStepAccountFragment newInstance() {
        return new RegistrationStepAccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_registration_step_account, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        createAccountButton.setIndeterminateProgressMode(true);
        // The wizard's producer hands over the current registration data at once.
        registerAll(eventSubscriber);
    }

    @Override
    public void onPause() {
        unregisterAll(eventSubscriber);
        super.onPause();
    }

    /**
     * Checks the fields, then creates the account. Taps while a request runs or after success are
     * ignored.
     */
    void onCreateAccountButtonClicked() {
        if (createAccountButton.getProgress() > 0) {
            return;
        }

        final String username = usernameField.getInputWidgetText().toString();
        final String password = passwordField.getInputWidgetText().toString();

        if (registrationData == null || Strings.isNullOrEmpty(registrationData.getEmail())) {
            Toast.makeText(getActivity(), R.string.error_registration_need_verified_email, Toast.LENGTH_SHORT).show();
        } else if (Strings.isNullOrEmpty(username)) {
            usernameField.requestFocus();
            Toast.makeText(getActivity(), R.string.error_registration_empty_username, Toast.LENGTH_SHORT).show();
        } else if (Strings.isNullOrEmpty(password)) {
            passwordField.requestFocus();
            Toast.makeText(getActivity(), R.string.error_registration_empty_password, Toast.LENGTH_SHORT).show();
        } else {
            createAccountButton.setProgress(10);
            userService.createUserAccount(registrationData.getEmail(), username, password, new Callback<AddUserResponse>() {
                @Override public void success(AddUserResponse addUserResponse, Response response) {
                    if (isDetached() || getActivity() == null) {
                        return;
                    }
                    if (addUserResponse.isSuccessful()) {
                        // The account exists: log in with it, as LoginFragment does.
                        credentialsManager.setAuthCredentials(username, password);
                        accountService.login(loginCallback);
                    } else {
                        showErrorState();
                        UserReportingHelper.showMessage(getActivity(), addUserResponse.getErrorMessage(), R.string.error_registration_create_account);
                    }
                }

                @Override public void failure(RetrofitError error) {
                    if (isDetached() || getActivity() == null) {
                        return;
                    }
                    showErrorState();
                    UserReportingHelper.showError(getActivity(), error, R.string.error_registration_create_account);
                }
            });
        }
    }

    /**
     * Login with the new account; on success the login status is posted for the wizard.
     */
    Callback<LoginResponse> loginCallback = new Callback<LoginResponse>() {
        @Override public void success(LoginResponse loginResponse, Response response) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            credentialsManager.setCurrentUser(loginResponse.getData().orNull());
            if (loginResponse.isSuccessful() && loginResponse.getData().isPresent()) {
                final User user = loginResponse.getData().get();
                createAccountButton.setProgress(100);
                handler.removeCallbacksAndMessages(null);
                // The success state stays visible for a second before the wizard moves on.
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        postEvent(new OnLoginStatusUpdatedEvent(user));
                    }
                }, 1000);
            } else {
                showErrorState();
                UserReportingHelper.showMessage(getActivity(), loginResponse.getErrorMessage(), R.string.error_login_invalid_credentials);
                credentialsManager.clearAuthCredentials();
            }
        }

        @Override public void failure(RetrofitError error) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            showErrorState();
            UserReportingHelper.showError(getActivity(), error, R.string.error_login_invalid_credentials);
            credentialsManager.clearAuthCredentials();
        }
    };

    /**
     * Shows the error state on the button and returns it to ready after a second.
     */
    final void showErrorState() {
        createAccountButton.setProgress(-1);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                createAccountButton.setProgress(0);
            }
        }, 1000);
    }

    private Object eventSubscriber = new Object() {
        @Subscribe public void onRegistrationDataUpdated(OnRegistrationDataUpdatedEvent event) {
            registrationData = event.registrationData;
        }
    };
}
