package com.torbera.fragment.account;

import com.torbera.api.model.account.User;
import com.torbera.api.service.account.EditProfileResponse;
import com.torbera.event.account.OnLoginStatusUpdatedEvent;
import com.torbera.event.ui.OnCloseRegistrationWizardEvent;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Result of the edit-profile request. Both paths do nothing once the fragment is detached or has
 * no activity, so views are never touched after teardown.
 */
class RegistrationStepProfileFragment$1 implements Callback<EditProfileResponse> {
  final RegistrationStepProfileFragment fragment;
  RegistrationStepProfileFragment$1(RegistrationStepProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void success(EditProfileResponse response, Response response2) {
    if (!fragment.isDetached() && fragment.getActivity() != null) {
      // The request counts as successful only when both the response and its data report success.
      boolean valid = response.isSuccessful() && response.getData().isPresent();
      
      if (valid) {
        // update saved profile data.
        User user = fragment.credentialsManager.getCurrentUser().get();
        // The returned profile replaces the one cached on the current user before the login status
        // event is sent.
        user.setProfile(response.getData().get());
        
        // update current user.
        fragment.postEvent(new OnLoginStatusUpdatedEvent(user));
        
        // complete the button with success and close the registration wizard.
        RegistrationStepProfileFragment.completeAndPost(fragment, new OnCloseRegistrationWizardEvent());
      } else {
        // set the button to error state.
        RegistrationStepProfileFragment.showErrorState(fragment);
        // The server message is shown, with the invalid-credentials string as a fallback.
        UserReportingHelper.showMessage(fragment.getActivity(), response.getErrorMessage(),
          R.string.error_login_invalid_credentials);
      }
    }
  }

  @Override
  public void failure(RetrofitError err) {
    if (!fragment.isDetached() && fragment.getActivity() != null) {
      RegistrationStepProfileFragment.showErrorState(fragment);
      UserReportingHelper.showError(fragment.getActivity(), err, R.string.error_login_invalid_credentials);
    }
  }
}
