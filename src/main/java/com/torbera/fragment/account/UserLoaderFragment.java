/*
 * Loads the signed-in user in a retained fragment and publishes progress as OnUserLoadingEvent
 * values. Each time the activity is created, it posts IN_PROGRESS and starts accountService.login.
 * LoginCallback turns the result into ERROR or DATA_READY, the latter with the user or absent,
 * through setLoadingEvent, which both stores and posts the event. LoadingEventProducer hands the
 * stored event to subscribers that register between onStart and onStop.
 */
package com.torbera.fragment.account;

import android.os.Bundle;

import com.google.common.base.Optional;
import com.squareup.otto.Produce;
import com.torbera.api.model.account.User;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.LoginResponse;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnUserLoadingEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.UserReportingHelper;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Represents the background fragment taking care of loading the current user.
 * Posting a {@link com.torbera.event.loading.OnUserLoadingEvent} with the appropriate
 * {@link com.torbera.event.loading.OnDataLoadingEvent.Status}.
 */
public class UserLoaderFragment extends WannaFragment {

    @Inject
    AccountService accountService;

    /**
     * Latest status. It is null until first read or set, and getLoadingEvent substitutes UNKNOWN
     * in that case.
     */
    OnUserLoadingEvent loadingEvent;

    Callback<LoginResponse> loginCallback = new LoginCallback(this);

    public static UserLoaderFragment newInstance() {
        return new UserLoaderFragment();
    }

    public UserLoaderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps loadingEvent and loginCallback across configuration changes.
        // onActivityCreated still runs for each new activity, so a fresh login request starts
        // every time.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        OnUserLoadingEvent currentEvent = getLoadingEvent();
        if (currentEvent.getStatus() == OnDataLoadingEvent.Status.DATA_READY && currentEvent.getData().isPresent()) {
            currentEvent.getData().get();
        }
        // Posted before the request starts so subscribers see IN_PROGRESS ahead of any callback
        // result.
        setLoadingEvent(new OnUserLoadingEvent(OnDataLoadingEvent.Status.IN_PROGRESS));
        accountService.login(loginCallback);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerActivity(subscriber);
    }

    @Override
    public void onStop() {
        unregisterActivity(subscriber);
        super.onStop();
    }

    /**
     * Lazily creates an UNKNOWN event so callers and the producer never get null. The result is
     * stored, so repeated calls return the same object until setLoadingEvent replaces it.
     */
    public final OnUserLoadingEvent getLoadingEvent() {
        if (loadingEvent == null) {
            loadingEvent = new OnUserLoadingEvent(OnDataLoadingEvent.Status.UNKNOWN);
        }
        return loadingEvent;
    }

    /**
     * The field is updated before posting, so a producer queried during or after the post returns
     * this event.
     */
    final void setLoadingEvent(OnUserLoadingEvent event) {
        this.loadingEvent = event;
        postActivityEvent(event);
    }

    private Object subscriber = new LoadingEventProducer(this);
    static class LoginCallback implements Callback<LoginResponse>
    {
        final UserLoaderFragment fragment;

        LoginCallback(UserLoaderFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void failure( RetrofitError retroError)
        {
            // A result arriving after the fragment lost its activity is dropped: no error is shown
            // and the stored event stays as it was, normally IN_PROGRESS.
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
        public void success(LoginResponse loginResponse, Response response)
        {
            if(fragment.isDetached() || fragment.getActivity() == null)
            {
                return;
            }
            // A true result from handleResponse ends the load with ERROR, and the response data is
            // not inspected.
            if(UserReportingHelper.handleResponse(fragment.getActivity(), loginResponse))
            {
                fragment.setLoadingEvent(new OnUserLoadingEvent(OnDataLoadingEvent.Status.ERROR));
                return;
            }
            // A successful response without a user still counts as DATA_READY, with absent data,
            // so subscribers tell no user apart from failure by the Optional, not by the status.
            if(loginResponse.getData().isPresent())
            {
                User user = loginResponse.getData().get();
                fragment.setLoadingEvent(new OnUserLoadingEvent(OnDataLoadingEvent.Status.DATA_READY, Optional.of(user)));
                return;
            } else
            {
                fragment.setLoadingEvent(new OnUserLoadingEvent(OnDataLoadingEvent.Status.DATA_READY, Optional.absent()));
                return;
            }
        }
    }

    static class LoadingEventProducer {
        final UserLoaderFragment fragment;

        LoadingEventProducer(UserLoaderFragment fragment)
        {
            this.fragment = fragment;
        }

        /**
         * Otto calls this when an OnUserLoadingEvent subscriber registers, giving it the stored
         * status, which is UNKNOWN before any load has been set.
         */
        @Produce
        public OnUserLoadingEvent initialLoadingEvent()
        {
            return fragment.getLoadingEvent();
        }
    }
}
