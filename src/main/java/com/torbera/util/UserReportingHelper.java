package com.torbera.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.torbera.api.ApiResponse;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Shows the user what went wrong with a server call, as an alert crouton over the activity or
 * over a given container.
 */
public final class UserReportingHelper {

    private UserReportingHelper() {
    }

    /**
     * Shows the server's message if the response is a failure.
     *
     * @return true if the response is a failure, false if its data may be used
     */
    public static boolean handleResponse(Activity activity, ApiResponse<?> response) {
        if (response.isSuccessful()) {
            return false;
        }
        showMessage(activity, response.getErrorMessage(), R.string.api_error_generic_error);
        return true;
    }

    public static void showError(Activity activity, RetrofitError error) {
        showError(activity, error, R.string.api_error_generic_error);
    }

    public static void showError(Activity activity, RetrofitError error, int messageRes) {
        showError(activity, error, messageRes, null);
    }

    public static void showError(Activity activity, RetrofitError error, int messageRes, ViewGroup container) {
        Timber.w(error, "Server call failed: %s", error.getUrl());
        show(activity, activity.getString(messageRes), container);
    }

    public static void showMessage(Activity activity, Optional<String> message, int fallbackRes) {
        showMessage(activity, message, fallbackRes, null);
    }

    /**
     * Shows the server's message, or the fallback string when the server gave none.
     */
    public static void showMessage(Activity activity, Optional<String> message, int fallbackRes, ViewGroup container) {
        show(activity, Strings.isNullOrEmpty(message.orNull()) ? activity.getString(fallbackRes) : message.get(), container);
    }

    private static void show(Activity activity, String text, ViewGroup container) {
        if (container == null) {
            Crouton.showText(activity, text, Style.ALERT);
        } else {
            Crouton.showText(activity, text, Style.ALERT, container);
        }
    }
}
