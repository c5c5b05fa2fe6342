package com.torbera.fragment.logbook;

import android.os.Bundle;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.GetUserLogsResponse;
import com.torbera.event.edition.OnLogAddedEvent;
import com.torbera.event.edition.OnLogDeletedEvent;
import com.torbera.event.edition.OnLogUpdatedEvent;
import com.torbera.event.loading.OnDataLoadingEvent.Status;
import com.torbera.event.loading.OnLogCollectionLoadingEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.UserReportingHelper;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Fragment that loads the user's log collection and publishes a
 * {@link OnLogCollectionLoadingEvent} event when logs are loaded.<br>
 * This fragment is retained across configuration changes.
 */
public class LogCollectionLoaderFragment extends WannaFragment {

    /**
     * No arguments are stored, since this fragment's state lives in its fields.
     */
    public static LogCollectionLoaderFragment newInstance() {
        return new LogCollectionLoaderFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across rotation keeps loadingEvent and any request in flight, so a
        // config change does not trigger another network load.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        // The edit subscriber spans onActivityCreated to onDetach, so edits made while the screen
        // is stopped still trigger reloads.
        unregisterAll(editSubscriber);
        super.onDetach();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for add, update and delete events before the first load starts.
        registerAll(editSubscriber);
        loadLogs(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The producer is only on the activity bus while started, so new subscribers get the
        // current state only then.
        registerActivity(producer);
    }

    @Override
    public void onStop() {
        unregisterActivity(producer);
        super.onStop();
    }

    /**
     * A call while a load is running is dropped, even with forceReload, so at most one request is
     * in flight. Cached data counts only if status is DATA_READY and its list is non-empty;
     * otherwise the server is asked again.
     */
    public final void loadLogs(final boolean forceReload) {
        final OnLogCollectionLoadingEvent loadingEvent = getLoadingEvent();
        if (loadingEvent.getStatus() == Status.IN_PROGRESS) {
            return;
        }
        // check if the list is not already available in memory
        if (!forceReload && loadingEvent.getStatus() == Status.DATA_READY
                && loadingEvent.getData().isPresent() && !loadingEvent.getData().get().isEmpty()) {
            Timber.i("Looks like the log list is already in memory, skip reloading it");
            // The cached event is published again so subscribers redraw without a network call.
            publishLoadingEvent(loadingEvent);
        } else {
            publishLoadingEvent(new OnLogCollectionLoadingEvent(Status.IN_PROGRESS));
            accountService.getUserLogs(userLogsCallback);
        }
    }

    /**
     * @return the current logs loading event. Especially useful to populate the
     *         Producer of a fragment loading the user's logs in background.
     */
    public final OnLogCollectionLoadingEvent getLoadingEvent() {
        // Created lazily with UNKNOWN, so callers and the producer never get null.
        if (loadingEvent == null) {
            loadingEvent = new OnLogCollectionLoadingEvent(Status.UNKNOWN);
        }
        return loadingEvent;
    }

    private Object editSubscriber = new Object() {
        @Subscribe
        public void onLogDeleted(final OnLogDeletedEvent event) {
            loadLogs(true);
        }

        @Subscribe
        public void onLogUpdated(final OnLogUpdatedEvent event) {
            loadLogs(true);
        }

        @Subscribe
        public void onLogAdded(final OnLogAddedEvent event) {
            loadLogs(true);
        }
    };

    Callback<GetUserLogsResponse> userLogsCallback = new Callback<GetUserLogsResponse>() {

        @Override
        public void success(final GetUserLogsResponse response, final Response retrofitResponse) {
            // A reply that arrives after the fragment has lost its activity is dropped, because
            // reporting needs a Context; the status goes back to unknown, so the next activity
            // loads again.
            if (isDetached() || getActivity() == null) {
                loadingEvent = null;
                return;
            }
            // If the helper handled the response as a server-side problem, ERROR is published and
            // the data is dropped.
            if (UserReportingHelper.handleResponse(getActivity(), response)) {
                publishLoadingEvent(new OnLogCollectionLoadingEvent(Status.ERROR));
            } else {
                publishLoadingEvent(new OnLogCollectionLoadingEvent(Status.DATA_READY, response
                        .getData()));
            }
        }

        @Override
        public void failure(final RetrofitError retrofitError) {
            if (isDetached() || getActivity() == null) {
                loadingEvent = null;
                return;
            }
            // Only the transport-failure path shows the error here; the other branch leaves
            // reporting to handleResponse.
            UserReportingHelper.showError(getActivity(), retrofitError);
            publishLoadingEvent(new OnLogCollectionLoadingEvent(Status.ERROR));
        }
    };

    private Object producer = new Object() {
        @Produce
        public OnLogCollectionLoadingEvent initialLoadingEvent() {
            return getLoadingEvent();
        }
    };

    /**
     * The event is stored before it is posted, so the producer and later loadLogs calls see it at
     * once.
     */
    private void publishLoadingEvent(final OnLogCollectionLoadingEvent loadingEvent) {
        this.loadingEvent = loadingEvent;
        postActivityEvent(loadingEvent);
    }

    OnLogCollectionLoadingEvent loadingEvent;

    @Inject
    AccountService accountService;
}
