package com.torbera.fragment.logbook;

import com.torbera.api.service.account.EditLogResponse;
import com.torbera.event.edition.OnLogUpdatedEvent;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the result of a log edit request
 */
class EditLogFragment$2 implements Callback<EditLogResponse> {
  final EditLogFragment fragment;

   EditLogFragment$2(EditLogFragment editLogFragment) {
    this.fragment = editLogFragment;
  }

  /**
   * Clears the loading indicator, then sends the updated event only on reported success, using the
   * fragment's log as sent.
   */
  @Override public void success(EditLogResponse editLogResponse, Response response) {
    fragment.setLoadingIndicator(false);

    if (editLogResponse.isSuccessful()) {
    this.fragment.postEvent(new OnLogUpdatedEvent(fragment.log));
    } else {
      // Shows the server's error message, with the edit error string as the fallback.
      UserReportingHelper.showMessage(fragment.getActivity(), editLogResponse.getErrorMessage(), R.string.error_when_editing_log);
    }
  }

  @Override public void failure(RetrofitError retrofitError) {
    fragment.setLoadingIndicator(false);
    UserReportingHelper.showError(fragment.getActivity(), retrofitError, R.string.error_when_editing_log);
  }
}
