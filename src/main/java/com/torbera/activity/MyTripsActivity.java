/*
 * Lists the user's logged trips in one pane and runs in one of two modes, set by the
 * ChooserModeEnabled extra. In normal mode a trip opens its details and the add action shows an
 * EditTripFragment. In chooser mode, picking a trip returns it as the result. BusSubscriber
 * shares state with this class through package-visible fields: chooserModeEnabled,
 * editTripFragment and the fragment manager. Whenever editTripFragment is set or cleared, the
 * options menu is invalidated and updateActionBar updates the action bar title and logo to match.
 */
package com.torbera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.squareup.otto.Subscribe;
import com.torbera.api.CredentialsManager;
import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.event.edition.OnTripAddedEvent;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnTripCollectionLoadingEvent;
import com.torbera.event.selection.OnTripPickedEvent;
import com.torbera.fragment.dialog.AlertDialogFragment;
import com.torbera.fragment.dialog.SimpleDialogFragment;
import com.torbera.fragment.logbook.EditTripFragment;
import com.torbera.fragment.logbook.TripCollectionFragment;
import com.torbera.fragment.logbook.TripCollectionLoaderFragment;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import javax.inject.Inject;

/*
 * My logged trips.
 * Singlepane activity. Also allows for choice of one trip.
 */

public class MyTripsActivity extends WannaActivity {

    public static final String MAIN_FRAGMENT_TAG = MyTripsActivity.class.getName() +
            ".MainFragment";
    public static final String DATA_FRAGMENT_TAG = MyTripsActivity.class.getName() +
            ".DataFragment";
    /**
     * Built from TripDetailsActivity's class name rather than this class. onCreate and
     * onOptionsItemSelected must both keep using this one constant for the edit fragment.
     */
    public static final String EDIT_FRAGMENT_TAG = TripDetailsActivity.class.getName() +
            ".EditFragment";

    /**
     * Set by MyTripsActivity$$ExtraInjector from the extra both factory methods put, so it is true
     * only for createChooserIntent. It hides the drawer and the menu and makes a pick return a
     * result.
     */
    boolean chooserModeEnabled;
    protected TripCollectionFragment tripCollectionFragment;
    protected TripCollectionLoaderFragment tripCollectionLoaderFragment;
    /**
     * Non-null while the add-trip screen is shown. It is set by the add action or found again in
     * onCreate, and cleared by BusSubscriber after a trip is added or the add is discarded.
     * The menu, back key, home button and action bar all branch on it.
     */
    protected EditTripFragment editTripFragment;

    @Inject CredentialsManager credentialsManager;

    private Object busSubscriber = new BusSubscriber(this);

    /**
     * Both factories always put the extra, because MyTripsActivity$$ExtraInjector throws when it
     * is absent.
     */
    public static Intent createIntent(final Context context) {
        final Intent intent = new Intent(context, MyTripsActivity.class);
        intent.putExtra("ChooserModeEnabled", false);
        return intent;
    }

    public static Intent createChooserIntent(final Context context) {
        final Intent intent = new Intent(context, MyTripsActivity.class);
        intent.putExtra("ChooserModeEnabled", true);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerOnBuses(busSubscriber);

        if (!credentialsManager.isLoggedIn()) {
            finish();
            return;
        }

        if (savedInstanceState == null) {
            tripCollectionFragment = TripCollectionFragment
                    .newInstance();
            tripCollectionLoaderFragment = TripCollectionLoaderFragment.newInstance();

            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.content_frame, tripCollectionFragment, MAIN_FRAGMENT_TAG);
            fragmentTransaction.add(0, tripCollectionLoaderFragment, DATA_FRAGMENT_TAG);
            fragmentTransaction.commit();
        } else {
            tripCollectionFragment = (TripCollectionFragment) fragmentManager.findFragmentByTag(
                    MAIN_FRAGMENT_TAG);
            tripCollectionLoaderFragment = (TripCollectionLoaderFragment) fragmentManager.findFragmentByTag
                    (DATA_FRAGMENT_TAG
                    );
        }
        // Read on every create, including restores, so an add-trip screen that was open before
        // recreation keeps the menu and action bar in edit state.
        editTripFragment = (EditTripFragment) fragmentManager.findFragmentByTag(EDIT_FRAGMENT_TAG);

        // Run after editTripFragment is known, so the title and logo match the current mode;
        // invalidateOptionsMenu then rebuilds the menu from the same state.
        updateActionBar();
        invalidateOptionsMenu();
    }

    @Override protected void onDestroy() {
        unregisterFromBuses(busSubscriber);
        super.onDestroy();
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_singlepane;
    }

    @Override protected final boolean isDrawerEnabled() {
        return !chooserModeEnabled;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        // Chooser mode shows no menu items of its own. Otherwise my_trips is shown while browsing
        // and add_trip while editing.
        if (!chooserModeEnabled) {
            if (editTripFragment == null) {
                menuInflater.inflate(R.menu.my_trips, menu);
            } else {
                menuInflater.inflate(R.menu.add_trip, menu);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the cases handled here report the item as consumed; only the delegated
        // cases take the superclass result.
        boolean result = true;
        switch(item.getItemId()) {
            case R.id.action_add:
                // Without premium access the tease dialog is shown and nothing is added; break
                // leaves result true.
                if (!hasPremiumAccess()) {
                    showPremiumTeaseDialog(R.string.purchase_dialog_feature_add_trip);
                    break;
                }
                editTripFragment = EditTripFragment.newInstance();

                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.content_frame, editTripFragment, EDIT_FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                // Runs after editTripFragment is assigned, so the menu and the action bar both
                // switch to add mode.
                invalidateOptionsMenu();
                updateActionBar();
                break;
            case android.R.id.home:
                // Home cancels in chooser mode, where the logo is the cancel icon, and saves while
                // editing, where it is the check icon. Otherwise the superclass handles it.
                if (chooserModeEnabled) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else if (editTripFragment != null){
                    editTripFragment.saveTrip();
                } else {
                    result = super.onOptionsItemSelected(item);
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override public void onBackPressed() {
        // While editing, back asks for confirmation instead of leaving. The dialog cannot be
        // cancelled and is tagged ConfirmCancelAdd, which BusSubscriber matches to save or
        // discard.
        if (editTripFragment != null) {
            final SimpleDialogFragment.Builder builder = new AlertDialogFragment.Builder(this)
                    .setMessage(R.string.confirm_cancel_edit_trip);
            builder.cancelable = false;
            builder.setPositiveButton(R.string.save_add_trip)
                    .setNegativeButton(R.string.cancel_add_trip)
                    .show(fragmentManager, "ConfirmCancelAdd");
        } else {
            super.onBackPressed();
        }
    }

    @Override protected final void onLayoutChanged() {
        super.onLayoutChanged();
        // Keeps the action bar title and logo in line with the mode each time the layout changes.
        updateActionBar();
    }

    /**
     * Sets the title and logo for all three states, with chooser mode checked first. Without an
     * editor it sets an empty title and the nav logo; with one, the add-trip title and the check
     * logo. Nothing happens when there is no action bar.
     */
    final void updateActionBar() {
        if (getActionBar() != null) {
            if (chooserModeEnabled) {
                getActionBar().setTitle(R.string.choose_trip);
                getActionBar().setLogo(R.drawable.ic_ab_cancel);
            } else {
                if (editTripFragment == null) {
                    getActionBar().setTitle("");
                    getActionBar().setLogo(R.drawable.ic_ab_nav);
                } else {
                    getActionBar().setTitle(R.string.add_trip);
                    getActionBar().setLogo(R.drawable.ic_ab_check);
                }
            }
        }
    }

    /**
     * Otto subscriber for the trips screen that handles trip picks, finished trip loads, added trips
     * and clicks in the cancel-add dialog. To leave add mode it calls fragmentManager.popBackStack(), clears
     * MyTripsActivity's editTripFragment, then calls invalidateOptionsMenu and updateActionBar so the
     * menu and the action bar follow.
     */
    static class BusSubscriber {
        final MyTripsActivity activity;

        BusSubscriber(MyTripsActivity activity) {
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
                        .isPresent() ? event.getData().get().size() : 0;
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
            this.activity.updateActionBar();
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
                        this.activity.updateActionBar();
                        break;
                }
            }
        }
    }
}
