/*
 * Base for activities that answer an account manager request. It reads the authenticator response
 * from the intent and reports that the request continues. On finish it sends resultBundle if a
 * subclass set it, or a cancel error otherwise.
 */
package com.torbera.activity;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

public abstract class WannaAccountAuthenticatorActivity extends WannaActivity {

    private AccountAuthenticatorResponse authenticatorResponse = null;
    /**
     * Left null by a subclass, finishing reports ERROR_CODE_CANCELED.
     */
    Bundle resultBundle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        authenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (authenticatorResponse != null) {
            authenticatorResponse.onRequestContinued();
        }
    }

    @Override
    public void finish() {
        if (authenticatorResponse != null) {
            // send the result bundle back if set, otherwise send an error.
            if (resultBundle != null) {
                authenticatorResponse.onResult(resultBundle);
            } else {
                authenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Cleared so that a second finish call cannot report a result twice.
            authenticatorResponse = null;
        }
        super.finish();
    }

    @Override
    protected boolean isHomeEnabled() {
        return (false);
    }

}
