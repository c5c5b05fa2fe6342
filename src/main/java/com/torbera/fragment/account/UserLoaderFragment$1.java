package com.torbera.fragment.account;

import com.google.common.base.Optional;
import com.torbera.api.model.account.User;
import com.torbera.api.service.account.LoginResponse;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnUserLoadingEvent;
import com.torbera.util.UserReportingHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserLoaderFragment$1 implements Callback<LoginResponse>
{
    final UserLoaderFragment fragment;

    UserLoaderFragment$1( UserLoaderFragment userloaderfragment)
    {
        fragment = userloaderfragment;
    }

    @Override
    public void failure( RetrofitError retroError)
    {
        // Results arriving after the fragment has left its activity are dropped, since there is no
        // context for error UI or events.
        if(fragment.isDetached() || fragment.getActivity() == null)
        {
            return;
        } else
        {
            UserReportingHelper.showError(fragment.getActivity(), retroError);
            fragment.setLoadingEvent(new OnUserLoadingEvent(OnDataLoadingEvent.Status.ERROR));
            return;
        }
    }

    @Override
    public void success(LoginResponse loginresponse, Response response)
    {
        if(fragment.isDetached() || fragment.getActivity() == null)
        {
            return;
        }
        // When the helper reports a problem, the status becomes ERROR and no user is posted.
        if(UserReportingHelper.handleResponse(fragment.getActivity(), loginresponse))
        {
            fragment.setLoadingEvent(new OnUserLoadingEvent(OnDataLoadingEvent.Status.ERROR));
            return;
        }
        if(loginresponse.getData().isPresent())
        {
            User user = (User)loginresponse.getData().get();
            fragment.setLoadingEvent(new OnUserLoadingEvent(OnDataLoadingEvent.Status.DATA_READY, Optional.of(user)));
            return;
        } else
        {
            // A successful response without a user still counts as DATA_READY, with an absent
            // value standing for not logged in.
            fragment.setLoadingEvent(new OnUserLoadingEvent(OnDataLoadingEvent.Status.DATA_READY, Optional.absent()));
            return;
        }
    }
}
