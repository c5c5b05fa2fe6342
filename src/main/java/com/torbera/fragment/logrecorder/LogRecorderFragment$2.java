package com.torbera.fragment.logrecorder;

import android.view.ViewGroup;

import com.torbera.api.model.log.Log;
import com.torbera.api.service.account.AddLogResponse;
import com.torbera.event.edition.OnLogAddedEvent;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LogRecorderFragment$2 implements Callback {
  final LogRecorderFragment fragment;

  LogRecorderFragment$2(LogRecorderFragment fragment) {
    this.fragment = fragment;
  }

  public void success(Object o, Response retrofitResponse) {
AddLogResponse response = (AddLogResponse)o;
    // Success needs both an OK response and present data, then isPresent() and get() are read. On success
    // the persisted recording state is dropped and the server's log replaces the local one.
    if (response.isSuccessful() && response.getData().isPresent()) {
        fragment.setLoading(false);

        fragment.recording = false;
        fragment.dataManager.clearPreferences();

        fragment.log = (Log) response.getData().get();
        fragment.postActivityEvent(new OnLogAddedEvent(fragment.log));

    } else {
        fragment.setLoading(false);
        UserReportingHelper.showMessage(fragment.getActivity(), response.getErrorMessage(), R.string.error_when_adding_log, (ViewGroup)fragment.getView());
    }
  }

  public void failure(RetrofitError error) {
      fragment.setLoading(false);
      UserReportingHelper.showError(fragment.getActivity(), error, R.string.error_when_adding_log, (ViewGroup)fragment.getView());
  }
}
