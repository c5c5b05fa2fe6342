/*
 * Handles the server reply to adding a spot. A successful response shows a toast and finishes the
 * activity. An unsuccessful response or a transport failure brings the wizard back and reports the
 * error.
 */
package com.torbera.fragment.atlas;

import android.widget.Toast;

import com.torbera.api.service.account.AddSpotResponse;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AddSpotWizardFragment$3 implements Callback<AddSpotResponse> {
  AddSpotWizardFragment$3(AddSpotWizardFragment fragment) {
    this.fragment = fragment;
  }

  final AddSpotWizardFragment fragment;

  @Override public void success(AddSpotResponse addSpotResponse, Response response) {
    if (addSpotResponse.isSuccessful()) {
      // Depending on getData().isPresent(), the toast shows getData().get() or the fixed thank-you string.
      if (addSpotResponse.getData().isPresent()) {
        Toast.makeText(fragment.getActivity(), addSpotResponse.getData().get(), Toast.LENGTH_LONG).show();
      } else {
        Toast.makeText(fragment.getActivity(), R.string.spot_added_thank_you, Toast.LENGTH_LONG).show();
      }

      fragment.getActivity().finish();
    } else {
      // Brings the wizard views back so the user can change the details and submit again.
      fragment.setLoading(false);
      UserReportingHelper.showMessage(fragment.getActivity(), addSpotResponse.getErrorMessage(), R.string.error_when_adding_spot);
    }
  }

  @Override public void failure(RetrofitError retrofitError) {
    fragment.setLoading(false);
    UserReportingHelper.showError(fragment.getActivity(), retrofitError, R.string.error_when_adding_spot);
  }
}
