package com.torbera.fragment.atlas;

import com.torbera.api.service.spot.GetSpotDetailsResponse;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotDetailsLoadingEvent;
import com.torbera.util.UserReportingHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SpotDetailsLoaderFragment$1 implements Callback<GetSpotDetailsResponse>  {
    final SpotDetailsLoaderFragment fragment;

    SpotDetailsLoaderFragment$1(SpotDetailsLoaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(GetSpotDetailsResponse getSpotDetailsResponse, Response response) {
        // Results that arrive after the fragment has lost its activity are dropped, so the cached
        // event may keep its IN_PROGRESS status.
        if (!fragment.isDetached() && fragment.getActivity() != null) {
            // Delegate the request error by the API or client to helper
            if (!UserReportingHelper.handleResponse(fragment.getActivity(), getSpotDetailsResponse)) {
                // DATA_READY is published only when the helper reports that it handled no error.
                fragment.publishLoadingEvent(new OnSpotDetailsLoadingEvent(OnDataLoadingEvent.Status.DATA_READY, getSpotDetailsResponse.getData()));
            } else {
                fragment.publishLoadingEvent(new OnSpotDetailsLoadingEvent(OnDataLoadingEvent.Status.ERROR));
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (!fragment.isDetached() && fragment.getActivity() != null) {
            UserReportingHelper.showError(fragment.getActivity(), error);
            // The error is shown to the user first, then an ERROR event is published so a later
            // load will fetch again.
            fragment.publishLoadingEvent(new OnSpotDetailsLoadingEvent(OnDataLoadingEvent.Status.ERROR));
        }
    }
}
