/*
 * Shows one trip and lets the user switch between a read-only details fragment and an edit
 * fragment, both placed in R.id.content_frame. Whether editTripFragment is null is the single mode
 * flag: the menu, the action bar look, the loading indicator offset and the Back and Up behaviour
 * all branch on it. Entering edit mode adds the edit fragment under EDIT_FRAGMENT_TAG. Edit mode
 * ends when an OnTripUpdatedEvent arrives or the user picks discard in the confirm dialog; either
 * way the field is cleared and the menu and action bar are refreshed. Bus events and dialog
 * answers arrive through busSubscriber, which stays registered from onCreate until onDestroy.
 */
package com.torbera.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.squareup.otto.Subscribe;
import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.log.TripOverview;
import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.event.edition.OnTripDeletedEvent;
import com.torbera.event.edition.OnTripUpdatedEvent;
import com.torbera.fragment.dialog.AlertDialogFragment;
import com.torbera.fragment.dialog.SimpleDialogFragment;
import com.torbera.fragment.logbook.EditTripFragment;
import com.torbera.fragment.logbook.TripDetailsFragment;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

public class TripDetailsActivity extends WannaActivity {

    /**
     * These tags let onCreate find the fragments again after the activity is recreated, so they
     * must stay unique and unchanged.
     */
    public static final String MAIN_FRAGMENT_TAG = TripDetailsActivity.class.getName() + ".MainFragment";
    public static final String EDIT_FRAGMENT_TAG = TripDetailsActivity.class.getName() + ".EditFragment";

    /**
     * Stores the trip under "com.torbera.Trip", the key TripDetailsActivity$$ExtraInjector
     * requires and throws on when absent, so renaming it on one side alone stops the screen from
     * opening.
     */
    public static Intent createIntent(Context context, TripOverview trip) {
        Intent i = new Intent(context, TripDetailsActivity.class);
        i.putExtra("com.torbera.Trip", trip);
        return i;
    }

    @Inject
    ApiConfiguration apiConfiguration;

    /**
     * Filled from the intent extra and replaced by the saved trip in onTripUpdated, so later edits
     * and shares use the newest values.
     */
    TripOverview trip;

    protected TripDetailsFragment tripDetailsFragment;
    /**
     * Null means view mode and non-null means editing; every mode check in this class reads only
     * this field.
     */
    protected EditTripFragment editTripFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start adds the details fragment; after recreation the fragment manager
        // already holds it, so it is looked up by tag instead of adding a second copy.
        if (savedInstanceState == null) {
            tripDetailsFragment = TripDetailsFragment.newInstance(trip);

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.content_frame, tripDetailsFragment, MAIN_FRAGMENT_TAG);
            ft.commit();
        } else {
            tripDetailsFragment = (TripDetailsFragment) fragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG);
        }

        // Looked up on every start, so an edit session that survived recreation comes back in edit
        // mode; on a fresh start this is null and the screen opens in view mode.
        editTripFragment = (EditTripFragment) fragmentManager.findFragmentByTag(EDIT_FRAGMENT_TAG);
        updateActionBar();
        invalidateOptionsMenu();

        // Registered here and removed in onDestroy, so events still arrive while the activity is
        // stopped but not yet destroyed.
        registerOnBuses(busSubscriber);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the stored intent changes; trip and the shown fragments keep their current values.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        unregisterFromBuses(busSubscriber);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_singlepane;
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return (false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The trip_details menu is used in view mode and edit_trip while editing;
        // invalidateOptionsMenu follows every mode change so this runs again.
        if (editTripFragment == null) {
            inflater.inflate(R.menu.trip_details, menu);
        } else {
            inflater.inflate(R.menu.edit_trip, menu);
        }

        return (super.onCreateOptionsMenu(menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // While editing, Up saves instead of navigating, and edit mode ends only once
                // OnTripUpdatedEvent arrives; in view mode the break hands Up to the superclass.
                if (editTripFragment != null) {
                    editTripFragment.saveTrip();
                    return true;
                }
                break;
            case R.id.action_edit:
                // Users without premium access get a purchase prompt, and no edit fragment is
                // created.
                if (!hasPremiumAccess()) {
                    showPremiumTeaseDialog(R.string.purchase_dialog_feature_edit_trip);
                    return true;
                }
                editTripFragment = EditTripFragment.newInstance(trip);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(R.id.content_frame, editTripFragment, EDIT_FRAGMENT_TAG);
                ft.addToBackStack(null);
                ft.commit();
                // The menu and action bar can be refreshed right away because editTripFragment is
                // already non-null.
                invalidateOptionsMenu();
                updateActionBar();
                return true;
            case R.id.action_delete:
                // onDialogButtonClicked recognises this dialog's answer only by the
                // "ConfirmDelete" tag, so the two strings must match.
                SimpleDialogFragment.Builder deleteBuilder = new AlertDialogFragment.Builder(this)
                        .setMessage(R.string.confirm_delete_trip);
                deleteBuilder.cancelable = true;
                deleteBuilder.setPositiveButton(R.string.save_delete_trip)
                        .setNegativeButton(R.string.cancel_delete_trip)
                        .show(fragmentManager, "ConfirmDelete");
                return true;
            case R.id.action_share:
                String appName = getString(R.string.app_name);
                String subject = getString(R.string.share_trip_title);
                // A null title becomes an empty string so the formatted message never contains the
                // text "null"; e.g. a trip with no title yields the app name, an empty title slot
                // and the trip URL.
                String message = getString(R.string.share_trip_message, appName, trip.getTitle() == null ? "" : trip.getTitle(), apiConfiguration.getTripUrl(trip));

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                shareIntent.setType("text/*");
                startActivity(Intent.createChooser(shareIntent, getText(R.string.share_trip_chooser_title)));

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While editing, Back asks whether to save or discard. The dialog is built non-cancelable,
        // so the user must pick a button, and the answer is handled under "ConfirmCancelEdit".
        if (editTripFragment != null) {
            SimpleDialogFragment.Builder builder = new AlertDialogFragment.Builder(this)
                    .setMessage(R.string.confirm_cancel_edit_trip);
            builder.cancelable = false;
            builder.setPositiveButton(R.string.save_edit_trip)
                    .setNegativeButton(R.string.cancel_edit_trip)
                    .show(fragmentManager, "ConfirmCancelEdit");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected final void updateContentPadding() {
        // In edit mode the loading indicator is moved down by the action bar height; in view mode
        // it sits at 0.
        if (editTripFragment != null) {
            showLoadingIndicatorAt(getResources().getDimensionPixelSize(R.dimen.actionBarHeight));
        } else {
            showLoadingIndicatorAt(0.0F);
        }
    }

    @Override
    protected final void onLayoutChanged() {
        super.onLayoutChanged();
        // Re-applies the action bar styling for the current mode whenever the layout changes.
        updateActionBar();
    }

    /**
     * This applies either mode. With no edit fragment it sets an empty title, a
     * gradient background and the up logo; while editing it sets the edit_trip title, the primary
     * colour and the check logo. It does nothing when there is no action bar.
     */
    final void updateActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            if (editTripFragment == null) {
                actionBar.setTitle("");
                actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_darken_gradient_from_top));
                actionBar.setLogo(R.drawable.ic_ab_up);
            } else {
                actionBar.setTitle(R.string.edit_trip);
                actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary)));
                actionBar.setLogo(R.drawable.ic_ab_check);
            }
        }
    }

    /**
     * Created along with the instance, so it already exists when onCreate registers it.
     */
    private Object busSubscriber = new Object() {

        @Subscribe
        public void onTripUpdated(OnTripUpdatedEvent event) {
            // The saved trip is stored before edit mode ends, so a later share or edit sees the
            // new values.
            trip = event.trip;
            fragmentManager.popBackStack();
            // Clearing the field switches every mode check back to view mode; the menu and action
            // bar are then rebuilt to match.
            editTripFragment = null;
            invalidateOptionsMenu();
            updateActionBar();
        }

        @Subscribe
        public void onTripDeleted(OnTripDeletedEvent event) {
            // The screen closes whenever a trip deletion is reported.
            finish();
        }

        @Subscribe
        public void onDialogButtonClicked(OnDialogButtonClickedEvent event) {
            final DialogFragment dialogFragment = event.dialog;
            // Dialogs are told apart only by their tags; buttons from any other dialog are
            // ignored.
            if ("ConfirmCancelEdit".equals(dialogFragment.getTag())) {
                switch (event.button) {
                    // On save, edit mode does not end here; it ends later, when the save produces
                    // OnTripUpdatedEvent.
                    case POSITIVE:
                        dialogFragment.dismiss();
                        if (editTripFragment != null) {
                            editTripFragment.saveTrip();
                        }
                        break;
                    // On discard, edit mode ends at once without saving, through the same steps as
                    // onTripUpdated but keeping the old trip.
                    case NEGATIVE:
                        dialogFragment.dismiss();

                        fragmentManager.popBackStack();
                        editTripFragment = null;
                        invalidateOptionsMenu();
                        updateActionBar();
                        break;
                }
            } else if ("ConfirmDelete".equals(dialogFragment.getTag())) {
                switch (event.button) {
                    case POSITIVE:
                        dialogFragment.dismiss();
                        if (editTripFragment != null) {
                            editTripFragment.deleteTrip();
                        }
                        break;
                    case NEGATIVE:
                        dialogFragment.dismiss();
                        break;
                }
            }
        }
    };

}
