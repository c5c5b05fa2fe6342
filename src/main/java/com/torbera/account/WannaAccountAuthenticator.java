/*
 * Account authenticator that the Android AccountManager calls into. Adding an account always
 * replies with an intent for the login screen. A token request first reuses a cached token, then
 * tries a login with the stored password, and falls back to the login-screen intent if both fail.
 * The two injected services are set during construction, and the login path relies on them. The
 * other callbacks return null.
 */
package com.torbera.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.base.Strings;
import com.torbera.activity.LoginActivity;
import com.torbera.api.CredentialsManager;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.LoginResponse;
import com.torbera.util.Injector;

import javax.inject.Inject;

public class WannaAccountAuthenticator extends AbstractAccountAuthenticator {

    @Inject
    AccountService accountService;
    @Inject
    CredentialsManager credentialsManager;

    /**
     * Used for AccountManager lookups and for building login intents; the same context is passed
     * to Injector.
     */
    Context context;

    public WannaAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
        // Must run before getAuthToken uses accountService or credentialsManager, because nothing
        // else in this class assigns them.
        Injector.inject(this, context);
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        // The reply carries only KEY_INTENT, so AccountManager shows the login screen rather than
        // creating an account itself. This call passes true, while the call in getAuthToken passes
        // false.
        Intent i = LoginActivity.newAddAccountIntent(context, accountType, authTokenType, true, response);
        Bundle reply = new Bundle();
        reply.putParcelable(AccountManager.KEY_INTENT, i);
        return reply;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        AccountManager am = AccountManager.get(context);

        // Lookup the auth token.
        String authToken = am.peekAuthToken(account, authTokenType);

        // A null token and an empty token both count as missing. peekAuthToken only reads the
        // AccountManager cache.
        if (TextUtils.isEmpty(authToken)) {

            // No auth token found, try to log in with credentials
            String password = am.getPassword(account);
            if (password != null) {
                // The login call below takes no arguments, so the credentials are stored first;
                // keep this order.
                credentialsManager.setAuthCredentials(account.name, password);
                LoginResponse loginResponse = accountService.blockingLogin();
                // A token is taken only when the response reports success and getData().isPresent() is
                // true. In every other case authToken stays empty and the login intent is
                // returned.
                if (loginResponse.isSuccessful() && loginResponse.getData().isPresent()) {
                    authToken = loginResponse.getData().get().getAuthToken();
                }
            }
        }

        // If we get an authToken - we return it.
        Bundle reply;
        // A token from either the cache or the login produces the standard result of account name,
        // type and token.
        if (!Strings.isNullOrEmpty(authToken)) {
            reply = new Bundle();
            reply.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            reply.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            reply.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        } else {
            // Reached when there is no stored password or the login yields no token. Unlike
            // addAccount, this passes false and reuses the caller's response.
            Intent i = LoginActivity.newAddAccountIntent(context, account.type, authTokenType, false, response);
            reply = new Bundle();
            reply.putParcelable(AccountManager.KEY_INTENT, i);
        }

        return reply;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }

}
