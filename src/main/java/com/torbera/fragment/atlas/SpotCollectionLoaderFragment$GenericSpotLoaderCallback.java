package com.torbera.fragment.atlas;

import com.torbera.api.base.BaseResponse;
import com.torbera.api.model.spot.SpotOverviewList;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotCollectionLoadingEvent;
import com.torbera.util.UserReportingHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shared by every search. Each outcome ends in exactly one handleLoadingEvent call, so subscribers
 * always leave IN_PROGRESS.
 */
public class SpotCollectionLoaderFragment$GenericSpotLoaderCallback<ResponseT extends BaseResponse<SpotOverviewList>>
        implements Callback<ResponseT> {

    final SpotCollectionLoaderFragment fragment;

    public SpotCollectionLoaderFragment$GenericSpotLoaderCallback(SpotCollectionLoaderFragment spotcollectionloaderfragment) {
        super();
        fragment = spotcollectionloaderfragment;
    }

    @Override
    public void success(ResponseT baseresponse, Response response) {
        // Only when handleResponse returns false does the data get published. A true result is
        // published as ERROR.
        if (!UserReportingHelper.handleResponse(fragment.getActivity(), baseresponse))
            fragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.DATA_READY, baseresponse.getData()));
        else
            fragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.ERROR));
    }

    @Override
    public void failure(RetrofitError retrofiterror) {
        // The error is shown to the user before ERROR is published.
        UserReportingHelper.showError(fragment.getActivity(), retrofiterror);
        fragment.handleLoadingEvent(new OnSpotCollectionLoadingEvent(OnDataLoadingEvent.Status.ERROR));
    }
}
