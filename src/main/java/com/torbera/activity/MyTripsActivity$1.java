/*
 * Otto subscriber for the trips screen that handles trip picks, finished trip loads, added trips
 * and clicks in the cancel-add dialog. To leave add mode it calls fragmentManager.popBackStack(), clears
 * MyTripsActivity's editTripFragment, then calls invalidateOptionsMenu and switchToEditMode so the
 * menu and the action bar follow.
 */
package com.torbera.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.squareup.otto.Subscribe;
import com.torbera.api.model.log.TripList;
import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.event.edition.OnTripAddedEvent;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnTripCollectionLoadingEvent;
import com.torbera.event.selection.OnTripPickedEvent;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/*
 * Bus subscriber of the logged trips screen.
 */

class MyTripsActivity$1 {
    final MyTripsActivity activity;

    MyTripsActivity$1(MyTripsActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onTripPicked(final OnTripPickedEvent event) {
        // In chooser mode the picked trip is returned to the caller under the ChosenItem key with
        // RESULT_OK and the screen closes. Otherwise TripDetailsActivity opens and this screen
        // stays.
        if (this.activity.chooserModeEnabled) {
            final Intent data = new Intent();
            data.putExtra("ChosenItem", event.trip);
            this.activity.setResult(MyTripsActivity.RESULT_OK, data);
            this.activity.finish();
        } else {
            this.activity.startActivity(TripDetailsActivity.createIntent(this.activity,
                    event.trip));
        }
    }

    @Subscribe
    public void onTripCollectionLoading(final OnTripCollectionLoadingEvent event) {
        // Non-ready statuses are ignored. A result whose isPresent() is false counts as zero trips and
        // shows the same notice as an empty list.
        if (event.getStatus() == OnDataLoadingEvent.Status.DATA_READY) {
            final int tripCount = event.getData()
                    .isPresent() ? ((TripList) event.getData().get()).size() : 0;
            if (tripCount == 0) {
                Crouton.showText(this.activity, R.string.error_no_trips_to_display,
                        Style.ALERT);
            }
        }
    }

    @Subscribe public void onTripAdded(OnTripAddedEvent event) {
        // The same four steps as the NEGATIVE dialog branch. Without the null assignment, back,
        // home and the menu would stay in edit mode.
        this.activity.fragmentManager.popBackStack();
        this.activity.editTripFragment = null;
        this.activity.invalidateOptionsMenu();
        this.activity.switchToEditMode();
    }

    @Subscribe public void onDialogButtonClicked(final OnDialogButtonClickedEvent event) {
        final DialogFragment dialogFragment = event.dialog;
        // Only the dialog shown by onBackPressed is handled here. POSITIVE saves and waits for
        // OnTripAddedEvent to leave edit mode; NEGATIVE leaves edit mode at once without saving.
        // Other buttons do nothing.
        if ("ConfirmCancelAdd".equals(dialogFragment.getTag())) {
            switch (event.button) {
                case POSITIVE:
                    dialogFragment.dismiss();
                    // Guarded because onTripAdded or the NEGATIVE branch may already have cleared
                    // the field.
                    if (this.activity.editTripFragment != null) {
                        this.activity.editTripFragment.saveTrip();
                    }
                    break;
                case NEGATIVE:
                    dialogFragment.dismiss();
                    this.activity.fragmentManager.popBackStack();
                    this.activity.editTripFragment = null;
                    this.activity.invalidateOptionsMenu();
                    this.activity.switchToEditMode();
                    break;
            }
        }
    }
}
