/*
 * Shows a login form and stores the outcome in the Android AccountManager. When authentication
 * completes, the handler adds a new account with its token, or only updates the password of an
 * existing one. It then puts the account name, type, token and password into a result intent that
 * also fills resultBundle, posts the current user on the application bus, starts the optional next
 * intent and finishes. onStart skips the form for a user who is already logged in, unless the
 * intent is adding a new account.
 */
package com.torbera.activity;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.squareup.otto.Subscribe;
import com.torbera.api.CredentialsManager;
import com.torbera.event.account.OnAuthenticationCompletedEvent;
import com.torbera.event.account.OnLoginStatusUpdatedEvent;
import com.torbera.fragment.account.LoginFragment;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

public class LoginActivity extends WannaAccountAuthenticatorActivity {

    /**
     * The fragment tag for the MainFragment
     */
    public static final String mainFragmentTag = LoginActivity.class.getName() + ".MainFragment";

    @Inject
    CredentialsManager credentialsManager;

    /**
     * Set only from the optional NextActivityIntent extra written by newIntentWithNext; when null,
     * the activity just finishes.
     */
    Intent nextActivityIntent;

    protected LoginFragment loginFragment;
    /**
     * Set in onCreate before the subscriber is registered, because the authentication handler uses
     * it.
     */
    protected AccountManager accountManager;

    private Object busSubscriber = new Object() {

        @Subscribe
        public void onAuthenticationCompletedEvent(OnAuthenticationCompletedEvent event) {
            String accountName = event.accountName;
            String password = event.password;
            String authToken = event.authToken;
            boolean addAccount = event.addAccount;

            // The account type string must match the one put under KEY_ACCOUNT_TYPE below.
            Account account = new Account(accountName, "com.torbera.wannasurf");
            // A new account is added with its password, and the token is stored under an empty
            // token type. An existing account only has its password replaced, and the token is not
            // stored.
            if (addAccount) {
                accountManager.addAccountExplicitly(account, password, null);
                accountManager.setAuthToken(account, "", authToken);
            } else {
                accountManager.setPassword(account, password);
            }

            final Intent intent = new Intent();
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName);
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.torbera.wannasurf");
            intent.putExtra(AccountManager.KEY_AUTHTOKEN, authToken);
            intent.putExtra("UserPassword", password);

            // The extras are also kept in the inherited resultBundle field, next to the RESULT_OK
            // result.
            resultBundle = intent.getExtras();

            setResult(RESULT_OK, intent);

            applicationEventBus.post(new OnLoginStatusUpdatedEvent(credentialsManager.getCurrentUser().get()));

            startNextAndFinish();
        }

    };

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    public static Intent newIntentWithNext(Context context, Intent nextIntent) {
        final Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("NextActivityIntent", nextIntent);
        return intent;
    }

    /**
     * Of these extras, only IsAddingNewAccount is read by this class, in onStart.
     */
    public static Intent newAddAccountIntent(Context context, String accountType, String authTokenType, boolean addingNewAccount, AccountAuthenticatorResponse accountAuthenticatorResponse) {
        final Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("AccountType", accountType);
        intent.putExtra("AuthType", authTokenType);
        intent.putExtra("IsAddingNewAccount", addingNewAccount);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, accountAuthenticatorResponse);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        accountManager = AccountManager.get(this);

        registerOnBuses(busSubscriber);

        // On recreation the login fragment is looked up by tag instead of being added again.
        if(savedInstanceState == null) {
            loginFragment = LoginFragment.newInstance();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content_frame, loginFragment, mainFragmentTag);
            ft.commit();
        } else {
            loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag(mainFragmentTag);
        }

        // Called once by hand so the layout-dependent setup runs after the fragment is in place.
        onLayoutChanged();
    }

    @Override
    protected void onDestroy() {
        unregisterFromBuses(busSubscriber);

        super.onDestroy();
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_singlepane;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The flag defaults to false, so plain login intents skip to the next screen when already
        // logged in; add-account intents always show the form.
        if (!getIntent().getBooleanExtra("IsAddingNewAccount", false)) {
            if (credentialsManager.isLoggedIn()) {
                startNextAndFinish();
            }
        }
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected final boolean isHomeEnabled() {
        return false;
    }

    /**
     * The next intent, if any, is started before this activity finishes.
     */
    final void startNextAndFinish() {
        if (nextActivityIntent != null) {
            startActivity(nextActivityIntent);
        }
        finish();
    }

}
