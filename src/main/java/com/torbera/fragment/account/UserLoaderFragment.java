package com.torbera.fragment.account;

import android.os.Bundle;

import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.LoginResponse;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnUserLoadingEvent;
import com.torbera.fragment.WannaFragment;

import javax.inject.Inject;

import retrofit.Callback;

/**
 * Represents the background fragment taking care of loading the current user.
 * Posting a {@link com.torbera.event.loading.OnUserLoadingEvent} with the appropriate
 * {@link com.torbera.event.loading.OnDataLoadingEvent.Status}.
 */
public class UserLoaderFragment extends WannaFragment {

    @Inject
    AccountService accountService;

    OnUserLoadingEvent loadingEvent;

    Callback<LoginResponse> loginCallback = new UserLoaderFragment$1(this);

    public static UserLoaderFragment newInstance() {
        return new UserLoaderFragment();
    }

    public UserLoaderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes so the login call and its last status outlive the
        // activity.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every attach to an activity, including after rotation, so login is started again
        // each time.
        OnUserLoadingEvent currentEvent = getLoadingEvent();
        if (currentEvent.getStatus() == OnDataLoadingEvent.Status.DATA_READY && currentEvent.getData().isPresent()) {
            currentEvent.getData().get();
        }
        // Posts IN_PROGRESS before calling login so listeners never see a result followed by a
        // stale in-progress status.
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
     * Never returns null; before any load it gives an UNKNOWN event, which is cached.
     */
    public final OnUserLoadingEvent getLoadingEvent() {
        if (loadingEvent == null) {
            loadingEvent = new OnUserLoadingEvent(OnDataLoadingEvent.Status.UNKNOWN);
        }
        return loadingEvent;
    }

    /**
     * Stores the event first so the producer returns the same status that was just posted.
     */
    final void setLoadingEvent(OnUserLoadingEvent event) {
        this.loadingEvent = event;
        postActivityEvent(event);
    }

    private Object subscriber = new UserLoaderFragment$2(this);

}
