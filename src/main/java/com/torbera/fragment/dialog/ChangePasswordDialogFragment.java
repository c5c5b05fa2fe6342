package com.torbera.fragment.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.common.base.Strings;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.torbera.api.CredentialsManager;
import com.torbera.api.service.account.AccountService;
import com.torbera.util.AnimUtils;
import com.torbera.util.JacksonHelper;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import javax.inject.Inject;

import retrofit.mime.TypedString;

/**
 * Checks the typed old password against the stored one, checks the new password, then sends the
 * change to the API.
 */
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
        // Cancelling closes the dialog without contacting the API.
        a(false);
    }

    @Override
    public final void onPositiveButtonClicked() {
        super.onPositiveButtonClicked();

        final String newPassword = newPasswordView.getInputWidgetText().toString();
        String newPasswordConfirmed = newPasswordConfirmedView.getInputWidgetText().toString();
        final String oldPassword = credentialsManager.getAuthPassword();
        String oldPasswordTyped = oldPasswordView.getInputWidgetText().toString();

        // The old password is checked only when one is stored; with no stored password this check
        // is skipped.
        if (oldPassword != null && !oldPassword.equals(oldPasswordTyped)) {
            Crouton.b(getActivity(), R.string.error_password_does_not_match, Style.a);
        } else if (Strings.isNullOrEmpty(newPassword)) {
            Crouton.b(getActivity(), R.string.error_registration_empty_password, Style.a);
        } else if (!newPassword.equals(newPasswordConfirmed)) {
            Crouton.b(getActivity(), R.string.error_registration_confirm_password_not_matching, Style.a);
        } else {
            // Ask the API to change the account password
            TypedString raw = new TypedString(newPassword);
            // The form is hidden before the request; the callback must call showLoading(false) on
            // every path where the fragment is still attached.
            showLoading(true);
            accountService.changePassword(raw, new ChangePasswordDialogFragment$1(this, newPassword));
        }
    }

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
        // The indicator starts hidden, so the form shows first.
        loadingIndicator.setVisibility(View.GONE);
    }
}
