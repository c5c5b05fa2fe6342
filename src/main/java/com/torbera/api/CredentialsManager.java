package com.torbera.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Optional;
import com.torbera.api.model.account.User;

import javax.inject.Singleton;

/**
 * Keeps the user's login name and password, which HttpAuthInterceptor sends with every account
 * request, and the user of the last successful login. The credentials are kept in
 * SharedPreferences so that the app can log in again on its next start; the user is kept in
 * memory only. Built once by AppModule with the application context.
 */
@Singleton
public class CredentialsManager {
    private static final String PREFERENCES_NAME = "credentials";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";

    private final SharedPreferences preferences;

    /**
     * Set by the login callbacks, read from the main thread and from the request threads.
     */
    private volatile User currentUser;

    public CredentialsManager(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored login name, or null when none is stored
     */
    public String getAuthUsername() {
        return preferences.getString(KEY_USERNAME, null);
    }

    /**
     * @return the stored password, or null when none is stored
     */
    public String getAuthPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void setAuthCredentials(String username, String password) {
        preferences.edit()
                .putString(KEY_USERNAME, username)
                .putString(KEY_PASSWORD, password)
                .apply();
    }

    public void clearAuthCredentials() {
        preferences.edit()
                .remove(KEY_USERNAME)
                .remove(KEY_PASSWORD)
                .apply();
    }

    /**
     * Keeps the login name and replaces the password, once the server has accepted the new one.
     */
    public void updatePassword(String password) {
        preferences.edit()
                .putString(KEY_PASSWORD, password)
                .apply();
    }

    public Optional<User> getCurrentUser() {
        return Optional.fromNullable(currentUser);
    }

    /**
     * @param user the logged-in user, or null when nobody is logged in
     */
    public void setCurrentUser(User user) {
        this.currentUser = user;
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    /**
     * Forgets the stored credentials and the current user.
     */
    public void signOut() {
        clearAuthCredentials();
        currentUser = null;
    }
}
