package com.torbera.fragment.dialog;

import com.torbera.api.service.account.EditProfileResponse;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ChangePasswordDialogFragment$1 implements Callback<EditProfileResponse> {
    final ChangePasswordDialogFragment fragment;
    /**
     * The new password is kept here so that it is saved locally only after the API reports
     * success.
     */
    final String password;

    ChangePasswordDialogFragment$1(ChangePasswordDialogFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public void success(EditProfileResponse editProfileResponse, Response response) {
        // When detached, the result is ignored, so the saved credentials stay unchanged.
        if (!fragment.isDetached() && fragment.getActivity() != null) {
            fragment.showLoading(false);

            if (editProfileResponse.isSuccessful()) {
                // Save the password update
                fragment.credentialsManager.updatePassword(password);

                // Bye!
                fragment.dismiss();
            } else {
                // The API's error message is shown, with the string resource as the fallback.
                UserReportingHelper.showMessage(fragment.getActivity(), editProfileResponse.getErrorMessage(), R.string.error_login_invalid_credentials, fragment.contentContainer);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (!fragment.isDetached() && fragment.getActivity() != null) {
            fragment.showLoading(false);
            UserReportingHelper.showError(fragment.getActivity(), retrofitError, R.string.error_login_invalid_credentials, fragment.contentContainer);
        }
    }
}
