package com.torbera.fragment.logbook;

import com.torbera.api.service.account.DeleteLogResponse;
import com.torbera.event.edition.OnLogDeletedEvent;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the result of a log deletion request
 */
class EditLogFragment$1 implements Callback<DeleteLogResponse> {
  final EditLogFragment fragment;

   EditLogFragment$1(EditLogFragment editLogFragment) {
    this.fragment = editLogFragment;
  }

  /**
   * Always clears the loading indicator first; the deleted-log event is only sent when the server
   * reports success.
   */
  @Override public void success(DeleteLogResponse deleteLogResponse, Response response) {
    fragment.setLoadingIndicator(false);

    if (deleteLogResponse.isSuccessful()) {
      fragment.postEvent(new OnLogDeletedEvent(fragment.log));
    } else {
      // A server-side failure shows the returned message, with the deletion error string as the
      // fallback.
      UserReportingHelper.showMessage(fragment.getActivity(), deleteLogResponse.getErrorMessage(), R.string.error_when_deleting_log);
    }
  }

  /**
   * Transport or HTTP failure: restores the form and reports the error.
   */
  @Override public void failure(RetrofitError retrofitError) {
    fragment.setLoadingIndicator(false);
    UserReportingHelper.showError(fragment.getActivity(), retrofitError, R.string.error_when_deleting_log);
  }
}
