package com.torbera.fragment.logbook;

import com.torbera.api.model.log.Log;
import com.torbera.api.service.account.AddLogResponse;
import com.torbera.event.edition.OnLogAddedEvent;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the result of a log creation request and keeps the created log
 */
class EditLogFragment$3 implements Callback<AddLogResponse> {
  final EditLogFragment fragment;

   EditLogFragment$3(EditLogFragment editLogFragment) {
    this.fragment = editLogFragment;
  }

  /**
   * Success requires both a successful response and data for which isPresent() is true; the log is then
   * replaced by the returned object.
   */
  @Override public void success(AddLogResponse addLogResponse, Response response) {
    fragment.setLoadingIndicator(false);

    if (addLogResponse.isSuccessful() && addLogResponse.getData().isPresent()) {
      // Replacing the log means later saves in this fragment edit the created log instead of
      // adding another one.
      fragment.log = (Log) addLogResponse.getData().get();
      this.fragment.postEvent(new OnLogAddedEvent(fragment.log));
    } else {
      UserReportingHelper.showMessage(fragment.getActivity(), addLogResponse.getErrorMessage(), R.string.error_when_adding_log);
    }
  }

  /**
   * Network failure: clears the loading indicator and reports the error.
   */
  @Override public void failure(RetrofitError retrofitError) {
    fragment.setLoadingIndicator(false);
    UserReportingHelper.showError(fragment.getActivity(), retrofitError, R.string.error_when_adding_log);
  }
}
