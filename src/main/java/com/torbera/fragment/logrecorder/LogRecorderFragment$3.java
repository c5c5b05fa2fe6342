package com.torbera.fragment.logrecorder;

import com.torbera.api.model.spot.SpotOverviewList;
import com.torbera.api.service.spot.SearchByGpsResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

class LogRecorderFragment$3 implements Callback {
  final LogRecorderFragment fragment;

  LogRecorderFragment$3(LogRecorderFragment fragment) {
    this.fragment = fragment;
  }

  public void success(Object o, Response retrofitResponse) {
SearchByGpsResponse response = (SearchByGpsResponse)o;
    // Any failure is treated as finding no spots. The map is cleared, and the loading state always
    // ends.
    if (response.isSuccessful() && response.getData().isPresent()) {
        fragment.onSpotsFound((SpotOverviewList) response.getData().get());
        fragment.setLoading(false);

    } else {
        Timber.w("Failed to find spots around user: " + (String) response.getErrorMessage().or(""));
        fragment.onSpotsFound(null);
        fragment.setLoading(false);
    }
  }

  public void failure(RetrofitError error) {
      Timber.w("Failed to find spots around user: " + error.getMessage());
      fragment.onSpotsFound(null);
      fragment.setLoading(false);
  }
}
