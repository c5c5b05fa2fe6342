/*
 * Dialog that lets the user change the account password. The positive button validates the typed
 * fields locally, then cross-fades the form into a progress bar and sends the new password through
 * AccountService. ChangePasswordCallback fades the form back and either stores the new password in
 * CredentialsManager and dismisses, or shows the server's error inside the dialog. The Builder
 * presets the cancel, OK and title strings.
 */
package com.torbera.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.common.base.Strings;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.torbera.api.CredentialsManager;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.EditProfileResponse;
import com.torbera.util.AnimUtils;
import com.torbera.util.JacksonHelper;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import javax.inject.Inject;

import retrofit.mime.TypedString;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangePasswordDialogFragment extends SimpleDialogFragment {

    @Inject
    AccountService accountService;

    @Inject
    JacksonHelper jacksonHelper;

    @Inject
    CredentialsManager credentialsManager;

    FloatingLabelEditText oldPasswordView;

    FloatingLabelEditText newPasswordView;

    FloatingLabelEditText newPasswordConfirmedView;

    ProgressBar loadingIndicator;

    ViewGroup form;

    public static ChangePasswordDialogFragment updateButtonContainer() {
        return new ChangePasswordDialogFragment();
    }

    @Override
    protected final void onContentContainerCreated(ViewGroup contentContainer) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        inflater.inflate(R.layout.part_dialog_content_change_password, contentContainer, true);
    }

    @Override
    public final void onNegativeButtonClicked() {
        super.onNegativeButtonClicked();
        dismiss();
    }

    @Override
    public final void onPositiveButtonClicked() {
        super.onPositiveButtonClicked();

        // The typed old password is compared locally with the one held by CredentialsManager; only
        // the new password goes into the request.
        final String newPassword = newPasswordView.getInputWidgetText().toString();
        String newPasswordConfirmed = newPasswordConfirmedView.getInputWidgetText().toString();
        final String oldPassword = credentialsManager.getAuthPassword();
        String oldPasswordTyped = oldPasswordView.getInputWidgetText().toString();

        // Checks run in order and stop at the first failure: wrong old password, empty new
        // password, then mismatched confirmation. When no password is stored, the old-password
        // check is skipped.
        if (oldPassword != null && !oldPassword.equals(oldPasswordTyped)) {
            Crouton.showText(getActivity(), R.string.error_password_does_not_match, Style.ALERT);
        } else if (Strings.isNullOrEmpty(newPassword)) {
            Crouton.showText(getActivity(), R.string.error_registration_empty_password, Style.ALERT);
        } else if (!newPassword.equals(newPasswordConfirmed)) {
            Crouton.showText(getActivity(), R.string.error_registration_confirm_password_not_matching, Style.ALERT);
        } else {
            // Ask the API to change the account password
            TypedString raw = new TypedString(newPassword);
            // The form is swapped for the progress bar before the call; the callback swaps it back
            // on both success and failure.
            showLoading(true);
            accountService.changePassword(raw, new ChangePasswordCallback(this, newPassword));
        }
    }

    /**
     * Cross-fades between the form and the progress bar: true shows the indicator, false restores
     * the form.
     */
    protected final void showLoading(boolean show) {
        if (show) {
            AnimUtils.crossFade(form, loadingIndicator);
        } else {
            AnimUtils.crossFade(loadingIndicator, form);
        }
    }

    @Override
    protected final void updateDialogViews() {
        super.updateDialogViews();
        // The indicator starts hidden so the form is the only visible content until a request
        // starts.
        loadingIndicator.setVisibility(View.GONE);
    }

    public static class Builder extends SimpleDialogFragment.Builder {

        public Builder(Context context) {
            super(context);

            // Set the dialog widget up
            setNegativeButton(R.string.dialog_cancel_button);
            setPositiveButton(android.R.string.ok);

            setTitle(R.string.dialog_change_password_title);
        }

        @Override
        public final SimpleDialogFragment create() {
            ChangePasswordDialogFragment fragment = ChangePasswordDialogFragment.updateButtonContainer();
            // Arguments come from the base Builder directly; this class's buildArguments override
            // adds nothing to them.
            fragment.setArguments(super.buildArguments());
            return fragment;
        }

        @Override
        protected final Bundle buildArguments() {
            Bundle args = super.buildArguments();

            return args;
        }
    }

    /**
     * Keeps the password that was sent, so stored credentials are updated only to the value the
     * request carried.
     */
    static class ChangePasswordCallback implements Callback<EditProfileResponse> {
        final ChangePasswordDialogFragment fragment;
        final String password;

        ChangePasswordCallback(ChangePasswordDialogFragment fragment, String password) {
            this.fragment = fragment;
            this.password = password;
        }

        @Override
        public void success(EditProfileResponse editProfileResponse, Response response) {
            // The response may arrive after the dialog was detached or lost its activity; then
            // nothing is touched.
            if (!fragment.isDetached() && fragment.getActivity() != null) {
                fragment.showLoading(false);

                if (editProfileResponse.isSuccessful()) {
                    // Save the password update
                    fragment.credentialsManager.updatePassword(password);

                    // Bye!
                    fragment.dismiss();
                } else {
                    // On an unsuccessful response the dialog stays open with the form restored;
                    // the helper gets the server message, the invalid-credentials string resource
                    // and the content container.
                    UserReportingHelper.showMessage(fragment.getActivity(), editProfileResponse.getErrorMessage(), R.string.error_login_invalid_credentials, fragment.contentContainer);
                }
            }
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            if (!fragment.isDetached() && fragment.getActivity() != null) {
                fragment.showLoading(false);
                // Network or conversion failures also leave the dialog open for another attempt.
                UserReportingHelper.showError(fragment.getActivity(), retrofitError, R.string.error_login_invalid_credentials, fragment.contentContainer);
            }
        }
    }
}
