package com.torbera.event.account;

import com.google.common.base.MoreObjects;

/**
 * Announces a successful login from the login screen, with what the account manager needs to
 * store the account.
 */
public class OnAuthenticationCompletedEvent {

    // the login name, used as the account name
    public String accountName;

    public String password;

    public String authToken;

    // true when a new account is to be added, false when an existing one gets a new password
    public boolean addAccount;

    /**
     * Constructor.
     *
     * @param accountName The login name
     * @param password    The password
     * @param authToken   The token of the logged-in user
     * @param addAccount  Whether a new account is to be added
     */
    public OnAuthenticationCompletedEvent(String accountName, String password, String authToken, boolean addAccount) {
        this.accountName = accountName;
        this.password = password;
        this.authToken = authToken;
        this.addAccount = addAccount;
    }

    @Override
    public String toString() {
        // The password and the token are left out.
        return MoreObjects.toStringHelper(this)
                .add("accountName", this.accountName)
                .add("addAccount", this.addAccount)
                .toString();
    }
}
