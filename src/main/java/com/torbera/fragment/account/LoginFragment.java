/*
 * Shows a login form, prefills the username and sends the entered credentials to the account
 * service. ButterKnife fills the view fields in onCreateView and Dagger supplies the services, and
 * both must be done before onResume or a click touches them. A successful response hides the
 * keyboard, shows the completed button state and, one second later, posts an
 * OnAuthenticationCompletedEvent to the activity. An unsuccessful response or a request failure
 * shows the error state, reports a message and clears the stored credentials. The fragment also
 * listens to its main layout and hides both buttons while the soft keyboard is shown.
 */
package com.torbera.fragment.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dd.CircularProgressButton;
import com.google.common.base.Strings;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.torbera.activity.RegistrationActivity;
import com.torbera.api.CredentialsManager;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.LoginResponse;
import com.torbera.event.account.OnAuthenticationCompletedEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;
import com.torbera.widget.KeyboardVisibilityAwareRelativeLayout;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Lets the user log in with a username and a password, or open the
 * registration screen to create a new account.
 */
public class LoginFragment extends WannaFragment implements KeyboardVisibilityAwareRelativeLayout.KeyboardVisibilityChangedListener {

    FloatingLabelEditText usernameField;
    FloatingLabelEditText passwordField;
    CircularProgressButton loginButton;
    Button createAccountButton;

    @Inject @Named("AppContext") Context appContext;

    KeyboardVisibilityAwareRelativeLayout mainLayout;

    @Inject AccountService accountService;
    @Inject CredentialsManager credentialsManager;

    /**
     * The handler is bound to the looper of the thread that constructs the fragment, so the
     * delayed button updates run there. removeCallbacksAndMessages(null) below cancels all pending
     * updates, so only the latest outcome's update runs.
     */
    Handler handler = new Handler();

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.inject(this, v);
        // mainLayout must already be bound by the injection on the line above, or this throws a
        // NullPointerException.
        mainLayout.listeners.add(this);

        return v;
    }

    @Override public void onResume() {
        super.onResume();
        // 0 is the button's idle state. The click handler uses 10 while the request runs, 100 for
        // success and -1 for error.
        loginButton.setProgress(0);
        loginButton.setIndeterminateProgressMode(true);
        // A stored auth username takes priority. Only when it is null or empty is the field filled
        // with the first device account of the app's account type. With no such account, the field
        // is left unchanged.
        if(!Strings.isNullOrEmpty(credentialsManager.getAuthUsername())) {
            usernameField.setInputWidgetText(credentialsManager.getAuthUsername());
        } else {
            AccountManager accountManager = AccountManager.get(appContext);
            Account[] accounts = accountManager.getAccountsByType("com.torbera.wannasurf");
            String[] accountNames = new String[accounts.length];

            for(int i = 0; i < accountNames.length; i++) {
                accountNames[i] = accounts[i].name;
            }

            if(accountNames.length == 1) {
                usernameField.setInputWidgetText(accountNames[0]);
            } else if(accountNames.length > 1) {
                usernameField.setInputWidgetText(accountNames[0]);
            }
        }
    }

    @Override public void onPause() {
        super.onPause();
    }

    void onLoginButtonClicked() {
        final String username = usernameField.getInputWidgetText().toString();
        final String password = passwordField.getInputWidgetText().toString();

        // Missing input is caught before anything is stored or sent. Username is checked first, so
        // with both fields empty the focus goes to the username field.
        if(Strings.isNullOrEmpty(username)) {
            usernameField.requestFocus();
            Toast.makeText(getActivity(), R.string.error_login_fields_missing, Toast.LENGTH_SHORT).show();
        } else if(Strings.isNullOrEmpty(password)) {
            passwordField.requestFocus();
            Toast.makeText(getActivity(), R.string.error_login_fields_missing, Toast.LENGTH_SHORT).show();
        } else {

            // Credentials are stored before the request is made. The error branches below clear
            // them again.
            credentialsManager.setAuthCredentials(username, password);

            loginButton.setProgress(10);
            loginButton.setIndeterminateProgressMode(true);

            accountService.login(new Callback<LoginResponse>() {
                @Override public void success(LoginResponse loginResponse, Response response) {
                    // The response can arrive after the fragment has left its activity. Returning
                    // early then avoids using a null activity or views that are gone.
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // This runs for every response that reaches the UI, so the current user is set
                    // to null when the response carries no data.
                    credentialsManager.setCurrentUser(loginResponse.getData().orNull());
                    if(loginResponse.isSuccessful() && loginResponse.getData().isPresent()) {
                        // Logged in: hide the keyboard.
                        InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(getView() != null) {
                            keyboard.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                        }

                        // The adding-new-account flag is read from the hosting activity's intent
                        // and defaults to true when the extra is absent.
                        final OnAuthenticationCompletedEvent event = new OnAuthenticationCompletedEvent(username, password, loginResponse.getData().get().getAuthToken(), getActivity().getIntent().getBooleanExtra("IsAddingNewAccount", true));

                        loginButton.setProgress(100);
                        // Cancels any reset still pending from an earlier failed attempt, which
                        // would otherwise turn the success state back to idle within the second
                        // before the event is posted.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Hand the completed authentication over once the success state has been shown.
                                postActivityEvent(event);
                            }
                        }, 1000);
                    } else {
                        // Shows the error state for one second. The posted runnable then returns
                        // the button to idle so the user can try again.
                        loginButton.setProgress(-1);
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Reset the button after showing the error state.
                                loginButton.setProgress(0);
                            }
                        }, 1000);
                        UserReportingHelper.showMessage(getActivity(), loginResponse.getErrorMessage(), R.string.error_login_invalid_credentials, mainLayout);
                        credentialsManager.clearAuthCredentials();
                    }
                }

                @Override public void failure(RetrofitError error) {
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // The error is logged with its throwable at info level before the user is
                    // told.
                    Timber.i(error, "API error");

                    loginButton.setProgress(-1);
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reset the button after showing the error state.
                            loginButton.setProgress(0);
                        }
                    }, 1000);
                    credentialsManager.clearAuthCredentials();

                    UserReportingHelper.showError(getActivity(), error, R.string.error_login_invalid_credentials, mainLayout);
                    credentialsManager.clearAuthCredentials();
                }
            });

        }
    }

    /**
     * Starts the registration activity without finishing this one.
     */
    void onCreateAccountButtonClicked() {
        getActivity().startActivity(RegistrationActivity.createIntent(getActivity()));
    }

    /**
     * Both buttons are hidden while the keyboard is shown; onKeyboardHidden makes them visible
     * again.
     */
    @Override public final void onKeyboardShown() {
        createAccountButton.setVisibility(View.GONE);
        loginButton.setVisibility(View.GONE);
    }

    @Override public final void onKeyboardHidden() {
        createAccountButton.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.VISIBLE);
    }
}
