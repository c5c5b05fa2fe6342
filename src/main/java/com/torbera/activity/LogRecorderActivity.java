/*
 * Hosts the log recorder fragment and leads on to the log editor once a recording becomes a log.
 * An added-log event closes the recorder and opens LogDetailsActivity in edit mode for that log.
 * Back and home share one rule: while the fragment reports recording, they show a confirmation
 * dialog in the fragment's child fragment manager under the fragment's own dialog tag instead of
 * leaving. The credentialsManager check stops the screen for users who are not logged in.
 */
package com.torbera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.squareup.otto.Subscribe;
import com.torbera.api.CredentialsManager;
import com.torbera.event.edition.OnLogAddedEvent;
import com.torbera.fragment.dialog.AlertDialogFragment;
import com.torbera.fragment.logrecorder.LogRecorderFragment;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

public class LogRecorderActivity extends WannaActivity {

    public static final String mainFragmentTag = LogRecorderActivity.class.getName() + ".MainFragment";

    /**
     * Dereferenced without a null check by onBackPressed and the home handler, so onCreate must
     * always set it.
     */
    protected LogRecorderFragment recorderFragment;

    @Inject
    CredentialsManager credentialsManager;

    boolean exitConfirmed = false;

    /**
     * Kept in a field so the same object is registered in onCreate and unregistered in onDestroy.
     */
    private Object busSubscriber = new Object() {

        @Subscribe
        public void onLogAdded(OnLogAddedEvent e) {
            // The recorder is finished before the editor is started, so leaving the editor does
            // not return to the recorder.
            LogRecorderActivity.this.finish();
            startActivity(LogDetailsActivity.newEditIntent(LogRecorderActivity.this, e.log));
        }
    };

    public static Intent createIntent(Context context) {
        return new Intent(context, LogRecorderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerOnBuses(busSubscriber);

        // Only logged-in users may record.
        if (!credentialsManager.isLoggedIn()) {
            finish();
            return;
        }

        // On recreation the fragment is looked up by tag instead of being added a second time.
        if (savedInstanceState == null) {
            recorderFragment = LogRecorderFragment.newInstance();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content_frame, recorderFragment, mainFragmentTag);
            ft.commit();
        } else {
            recorderFragment = (LogRecorderFragment) getSupportFragmentManager().findFragmentByTag(mainFragmentTag);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterFromBuses(busSubscriber);
        super.onDestroy();
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_singlepane;
    }

    @Override
    protected final boolean isHomeEnabled() {
        return false;
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home follows the same rule as back while recording.
            case android.R.id.home:
                // While recording, ask before leaving
                if (recorderFragment.recording) {
                    new AlertDialogFragment.Builder(recorderFragment.getActivity())
                            .setMessage(R.string.recorder_cancel_recording_message)
                            .setPositiveButton(R.string.recorder_cancel_recording_positive)
                            .setNegativeButton(R.string.recorder_cancel_recording_negative)
                            .show(recorderFragment.getChildFragmentManager(), LogRecorderFragment.CANCEL_RECORDING_TAG);
                } else {
                    // onBackPressed checks recording again, finds it false, and leaves through
                    // the superclass.
                    onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        // While recording, ask before leaving
        if (recorderFragment.recording) {
            new AlertDialogFragment.Builder(recorderFragment.getActivity())
                    .setMessage(R.string.recorder_cancel_recording_message)
                    .setPositiveButton(R.string.recorder_cancel_recording_positive)
                    .setNegativeButton(R.string.recorder_cancel_recording_negative)
                    .show(recorderFragment.getChildFragmentManager(), LogRecorderFragment.CANCEL_RECORDING_TAG);
        } else {
            super.onBackPressed();
        }
    }
}
