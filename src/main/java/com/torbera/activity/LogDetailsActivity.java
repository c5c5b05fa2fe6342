/*
 * Shows one log and can swap it for an edit form in the same content frame, then back again.
 * createIntent writes three extras that are read into log, enableEditModeOnCreate and
 * finishActivityAfterEdit, and onCreate relies on log already being set when it builds the details
 * fragment. Edit mode means editLogFragment is non-null; the options menu, action bar title and
 * logo, and loading-indicator offset all depend on that one field. An anonymous subscriber is
 * registered on the buses in onCreate and removed in onDestroy. It reacts to add, update, delete,
 * dialog-button and media-browse events by either finishing the activity or giving the saved log
 * to the details fragment and leaving edit mode.
 */
package com.torbera.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.squareup.otto.Subscribe;
import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.log.Log;
import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.event.edition.OnLogAddedEvent;
import com.torbera.event.edition.OnLogDeletedEvent;
import com.torbera.event.edition.OnLogUpdatedEvent;
import com.torbera.event.ui.OnBrowseMediaListEvent;
import com.torbera.fragment.dialog.AlertDialogFragment;
import com.torbera.fragment.dialog.SimpleDialogFragment;
import com.torbera.fragment.logbook.EditLogFragment;
import com.torbera.fragment.logbook.LogDetailsFragment;
import com.torbera.fragment.media.MediaBrowserFragment;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

public class LogDetailsActivity extends WannaActivity {

    /**
     * Tags of the fragments shown in the content frame.
     */
    public static final String mainFragmentTag = LogDetailsActivity.class.getName() + ".MainFragment";
    public static final String editFragmentTag = LogDetailsActivity.class.getName() + ".EditFragment";
    public static final String mediaBrowserFragmentTag = SpotDetailsActivity.class.getName() + ".MediaBrowserFragment";

    /**
     * Used only to build the log URL in the share text.
     */
    @Inject
    ApiConfiguration apiConfiguration;

    /**
     * The log being shown or edited, replaced by the log carried in add and update events. An id
     * of zero or less means an unsaved log: the delete item is hidden, the title reads as adding,
     * and leaving the editor finishes the activity.
     */
    Log log;

    /**
     * Read from the EnableEditMode extra; when true, onCreate opens the editor at once.
     */
    boolean enableEditModeOnCreate;

    /**
     * When true, any add or update event finishes the activity instead of returning to the details
     * view.
     */
    boolean finishActivityAfterEdit;

    protected LogDetailsFragment logDetailsFragment;
    protected EditLogFragment editLogFragment;

    protected boolean fragmentSwapPending = false;

    /**
     * This same instance is passed to registerOnBuses and unregisterFromBuses, so it must be kept
     * in a field.
     */
    private Object busSubscriber = new Object() {

        @Subscribe
        public void onLogAdded(OnLogAddedEvent e) {
            // When the editor was opened with finishActivityAfterEdit, the saved log is not
            // displayed.
            if (finishActivityAfterEdit) {
                LogDetailsActivity.this.finish();
            } else {
                log = e.log;
                // A log that still has an id of zero or less has no details view to return to, so
                // the activity closes.
                if (log.getId() <= 0) {
                    LogDetailsActivity.this.finish();
                } else {
                    // Only an open editor is left here. editLogFragment must be cleared before
                    // invalidateOptionsMenu and updateActionBar, because both read it to choose
                    // between the edit and the details menu and bar.
                    if (editLogFragment != null) {
                        logDetailsFragment.setLog(log);
                        getSupportFragmentManager().popBackStack();
                        editLogFragment = null;

                        invalidateOptionsMenu();
                        updateActionBar();
                    }
                }
            }
        }

        @Subscribe
        public void onLogUpdated(OnLogUpdatedEvent e) {
            // Same handling as onLogAdded, applied to updates of an existing log.
            if (finishActivityAfterEdit) {
                LogDetailsActivity.this.finish();
            } else {
                log = e.log;
                if (log.getId() <= 0) {
                    LogDetailsActivity.this.finish();
                } else {
                    if (editLogFragment != null) {
                        logDetailsFragment.setLog(log);
                        getSupportFragmentManager().popBackStack();
                        editLogFragment = null;

                        invalidateOptionsMenu();
                        updateActionBar();
                    }
                }
            }
        }

        @Subscribe
        public void onLogDeleted(OnLogDeletedEvent e) {
            // A deletion closes the activity whatever mode it is in, since the shown log no longer
            // exists.
            LogDetailsActivity.this.finish();
        }

        @Subscribe
        public void onDialogButtonClicked(OnDialogButtonClickedEvent e) {
            DialogFragment dialog = e.dialog;

            // Dialogs are told apart by the tag they were shown with in onBackPressed and
            // onOptionsItemSelected.
            if ("ConfirmCancelEdit".equals(dialog.getTag())) {

                switch (e.button) {
                    // Discarding the edit: an unsaved log (id 0 or less) closes the activity,
                    // otherwise the details view gets back the unchanged log field.
                    case NEGATIVE:
                        dialog.dismiss();
                        if (log.getId() <= 0) {
                            LogDetailsActivity.this.finish();
                        } else {
                            if (editLogFragment != null) {
                                logDetailsFragment.setLog(log);
                                getSupportFragmentManager().popBackStack();
                                editLogFragment = null;

                                invalidateOptionsMenu();
                                updateActionBar();
                            }
                        }
                        break;
                    // Saving does not leave edit mode here; that happens in onLogAdded or
                    // onLogUpdated when the matching event arrives.
                    case POSITIVE:
                        dialog.dismiss();
                        if (editLogFragment != null) {
                            editLogFragment.saveLog();
                        }
                        break;
                }

            } else if ("ConfirmDelete".equals(dialog.getTag())) {
                switch (e.button) {
                    case NEGATIVE:
                        dialog.dismiss();
                        break;
                    // Deletion is delegated to the editor, so it has effect only while
                    // editLogFragment is set; the activity then closes in onLogDeleted.
                    case POSITIVE:
                        dialog.dismiss();
                        if (editLogFragment != null) {
                            editLogFragment.deleteLog();
                        }
                        break;
                }
            }
        }

        @Subscribe
        public void onBrowseSpotMedia(OnBrowseMediaListEvent e) {
            // The browser is placed under mediaBrowserFragmentTag, which onPrepareOptionsMenu uses
            // to find it and hide the log actions.
            Fragment mediaBrowserFragment = MediaBrowserFragment.newInstance(e.mediaList, e.startingPosition);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content_frame, mediaBrowserFragment, mediaBrowserFragmentTag);
            ft.addToBackStack("MediaBrowser");
            ft.commit();

            getSupportFragmentManager().executePendingTransactions();

            // Rebuilds the menu so that edit, share and delete are hidden while the browser is
            // added.
            invalidateOptionsMenu();
        }

    };

    /**
     * Opens in view mode and does not close after an edit.
     */
    public static Intent newViewIntent(Context context, Log log) {
        return createIntent(context, log, false, false);
    }

    /**
     * Opens straight into the editor and returns to the details view after saving.
     */
    public static Intent newEditIntent(Context context, Log log) {
        return createIntent(context, log, true, false);
    }

    /**
     * The three extra keys must match those read by LogDetailsActivity$$ExtraInjector, where all
     * three are required.
     */
    public static Intent createIntent(Context context, Log log, boolean editMode, boolean finishActivityAfterEdit) {
        Intent i = new Intent(context, LogDetailsActivity.class);
        i.putExtra("com.torbera.Log", log);
        i.putExtra("com.torbera.EnableEditMode", editMode);
        i.putExtra("com.torbera.FinishActivityAfterEdit", finishActivityAfterEdit);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the main fragment is looked up by its tag rather than added again.
        if (savedInstanceState == null) {
            logDetailsFragment = LogDetailsFragment.newInstance(log);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content_frame, logDetailsFragment, mainFragmentTag);
            ft.commit();
        } else {
            logDetailsFragment = (LogDetailsFragment) getSupportFragmentManager().findFragmentByTag(mainFragmentTag);
        }
        // Read in both branches, so a restored editor keeps the activity in edit mode.
        editLogFragment = (EditLogFragment) getSupportFragmentManager().findFragmentByTag(editFragmentTag);

        updateActionBar();
        invalidateOptionsMenu();

        // Registered only after the fragment fields are set, since the handlers use
        // logDetailsFragment.
        registerOnBuses(busSubscriber);

        // True for intents from newEditIntent; the editor is opened right after the details
        // fragment, on a first start only: a recreated activity has its editor restored.
        if (enableEditModeOnCreate && savedInstanceState == null) {
            switchToEditMode();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the stored intent is replaced; the fields and the displayed log stay as they were.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Removes the same subscriber object that onCreate registered.
        unregisterFromBuses(busSubscriber);
        super.onDestroy();
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_singlepane;
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        // The menu resource follows the mode, and every mode switch calls invalidateOptionsMenu so
        // it is inflated again.
        if (editLogFragment == null) {
            inflater.inflate(R.menu.log_details, menu);
        } else {
            inflater.inflate(R.menu.edit_log, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem edit = menu.findItem(R.id.action_edit);
        MenuItem delete = menu.findItem(R.id.action_delete);
        MenuItem share = menu.findItem(R.id.action_share);

        // Each item may be absent from the inflated menu, so every one is null-checked before it
        // is changed.
        Fragment mediaBrowserFragment = getSupportFragmentManager().findFragmentByTag(mediaBrowserFragmentTag);
        if (mediaBrowserFragment != null && mediaBrowserFragment.isAdded()) {
            if (edit != null) {
                edit.setVisible(false);
            }
            if (share != null) {
                share.setVisible(false);
            }
            if (delete != null) {
                delete.setVisible(false);
            }
        } else {
            if (delete != null) {
                // Delete is offered only for saved logs: an id of 5 shows it, an id of 0 hides it.
                if (log.getId() > 0) {
                    delete.setVisible(true);
                } else {
                    delete.setVisible(false);
                }
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Editing needs premium access; without it a teaser dialog is shown and the item
                // still counts as handled.
                if (!hasPremiumAccess()) {
                    showPremiumTeaseDialog(R.string.purchase_dialog_feature_edit_log);
                    return true;
                } else {
                    switchToEditMode();
                    return true;
                }
            case R.id.action_share:
                // The share text is built from the app name, the title (empty when null) and the
                // log URL from apiConfiguration.
                String appName = getString(R.string.app_name);
                String shareTitle = getString(R.string.share_log_title);
                String shareText = getString(R.string.share_log_message,
                        appName,
                        log.getTitle() == null ? "" : log.getTitle(),
                        apiConfiguration.getLogUrl(log)
                );

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
                shareIntent.setType("text/*");

                startActivity(Intent.createChooser(shareIntent, getText(R.string.share_log_chooser_title)));
                return true;
            case R.id.action_delete:
                // A cancelable confirmation; the answer arrives in onDialogButtonClicked under the
                // tag "ConfirmDelete".
                SimpleDialogFragment.Builder deleteDialogBuilder = new AlertDialogFragment.Builder(this)
                        .setMessage(R.string.confirm_delete_log);
                deleteDialogBuilder.cancelable = true;
                deleteDialogBuilder.setPositiveButton(R.string.save_delete_log)
                        .setNegativeButton(R.string.cancel_delete_log)
                        .show(getSupportFragmentManager(), "ConfirmDelete");
                return true;
            // In edit mode the home button, which shows a check logo, saves the log. Without an
            // editor there is no return, so control falls through to the default case.
            case android.R.id.home:
                if (editLogFragment != null) {
                    editLogFragment.saveLog();
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back during an edit asks whether to save or discard. This dialog is not cancelable,
        // unlike the delete one, so one of its buttons must answer it.
        if (editLogFragment != null) {
            SimpleDialogFragment.Builder cancelDialogBuilder = new AlertDialogFragment.Builder(this)
                    .setMessage(R.string.confirm_cancel_edit_log);
            cancelDialogBuilder.cancelable = false;
            cancelDialogBuilder.setPositiveButton(R.string.save_edit_log)
                    .setNegativeButton(R.string.cancel_edit_log)
                    .show(getSupportFragmentManager(), "ConfirmCancelEdit");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected final void updateContentPadding() {
        if (editLogFragment != null) {
            // The indicator sits at the action bar height in edit mode and at 0 in view mode.
            showLoadingIndicatorAt(getResources().getDimensionPixelSize(R.dimen.actionBarHeight));
        } else {
            showLoadingIndicatorAt(0.0F);
        }
    }

    private void switchToEditMode() {
        // editLogFragment is set before the menu and action bar are refreshed, so both see edit
        // mode.
        editLogFragment = EditLogFragment.newInstance(log);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_frame, editLogFragment, editFragmentTag);
        ft.addToBackStack(null);
        ft.commit();

        invalidateOptionsMenu();
        updateActionBar();
    }

    @Override
    protected final void onLayoutChanged() {
        super.onLayoutChanged();

        // Reapplies the mode-specific title, background and logo after the layout changes.
        updateActionBar();
    }

    /**
     * View mode gets an empty title, a gradient background and an up logo. Edit mode gets the
     * primary colour, a check logo, and a title chosen by id: greater than 0 shows editing,
     * otherwise adding. Nothing happens when there is no action bar.
     */
    final void updateActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            if (editLogFragment == null) {
                actionBar.setTitle("");
                actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_darken_gradient_from_top));
                actionBar.setLogo(R.drawable.ic_ab_up);
            } else {
                if (log != null && log.getId() > 0) {
                    actionBar.setTitle(R.string.edit_log);
                } else {
                    actionBar.setTitle(R.string.add_log);
                }

                actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary)));
                actionBar.setLogo(R.drawable.ic_ab_check);
            }
        }
    }
}
