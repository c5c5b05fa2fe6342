/*
 * Shows the current user's log book and, on request, a form for adding a log, both in one content
 * frame. onCreate creates the list fragment (through newInstance) and a view-less loader fragment
 * on a first launch, or finds them by tag after recreation. The action_add menu item opens the
 * form, but only with premium access. The form is left when OnLogAddedEvent arrives or the user
 * discards it from the back-key dialog. editLogFragment is the shared state: non-null means
 * adding, and the menu, home button, back key and action bar follow it.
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
import com.torbera.event.edition.OnLogAddedEvent;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnLogCollectionLoadingEvent;
import com.torbera.event.selection.OnLogPickedEvent;
import com.torbera.fragment.dialog.AlertDialogFragment;
import com.torbera.fragment.dialog.SimpleDialogFragment;
import com.torbera.fragment.logbook.EditLogFragment;
import com.torbera.fragment.logbook.LogCollectionFragment;
import com.torbera.fragment.logbook.LogCollectionLoaderFragment;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import javax.inject.Inject;

/**
 * The activity which displays and allows to edit the current user's log book.
 */
public class MyLogsActivity extends WannaActivity {

	/**
	 * Tags built from the class name, such as the class name followed by ".DataFragment". They
	 * must stay stable for the lookups in onCreate.
	 */
	public static final String mainFragmentTag = MyLogsActivity.class.getName() + ".MainFragment";
	public static final String dataFragmentTag = MyLogsActivity.class.getName() + ".DataFragment";
	public static final String editFragmentTag = MyLogsActivity.class.getName() + ".EditFragment";

	protected LogCollectionFragment  logCollectionFragment;
	protected LogCollectionLoaderFragment logCollectionLoaderFragment;
	/**
	 * Non-null only while the add form is shown. It must be set back to null before the menu and
	 * action bar are refreshed.
	 */
	protected EditLogFragment        editLogFragment;

	/**
	 * Assigned directly by MyLogsActivity$$InjectAdapter, so the field must stay visible within
	 * the package.
	 */
	@Inject
	CredentialsManager credentialsManager;
	/**
	 * One reference, used for both registerOnBuses and unregisterFromBuses.
	 */
	private Object     busListener = new Object() {

		// After a log is saved, leaves add mode. The field is cleared before the menu and action
		// bar are refreshed, so both show the log book again.
		@Subscribe
		public void onLogAdded(final OnLogAddedEvent event) {
			fragmentManager.popBackStack();
			editLogFragment = null;
			invalidateOptionsMenu();
			updateActionBar();
		}

		// Opens the details screen for the picked log on top of this one.
		@Subscribe
		public void onLogPicked(final OnLogPickedEvent event) {
			startActivity(LogDetailsActivity.newViewIntent(MyLogsActivity.this, event.log));
		}

		// Reacts only to DATA_READY. Absent data counts as 0 results, just like an empty list, and
		// either one shows the no-logs message; a list of 3 logs shows nothing.
		@Subscribe
		public void onLogsLoading(final OnLogCollectionLoadingEvent event) {
			if (event.getStatus() == OnDataLoadingEvent.Status.DATA_READY) {
				int resultCount = event.getData().isPresent() ? event.getData().get().size() : 0;
				if (0 == resultCount) {
					Crouton.showText(MyLogsActivity.this, R.string.error_no_logs_to_display, Style.ALERT);
				}
			}
		}

		// Only the ConfirmCancelAdd dialog from onBackPressed is handled. NEGATIVE discards the
		// form like onLogAdded does; POSITIVE asks the form to save and leaves the exit to
		// OnLogAddedEvent.
		@Subscribe
		public void onDialogButtonClicked(final OnDialogButtonClickedEvent event) {
			DialogFragment fragment = event.dialog;
			if (("ConfirmCancelAdd").equals(fragment.getTag())) {
				switch (event.button) {
					case NEGATIVE:
						fragment.dismiss();
						fragmentManager.popBackStack();
						editLogFragment = null;
						invalidateOptionsMenu();
						updateActionBar();
						break;

					case POSITIVE:
						fragment.dismiss();
						if (null != editLogFragment) {
							editLogFragment.saveLog();
						}
						break;
				}
			}
		}
	};

	/**
	 * Carries no extras, because the log book belongs to the current user.
	 */
	public static Intent newIntent(final Context context) {
		return new Intent(context, MyLogsActivity.class);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a logged-in user, the activity closes itself.
		if ( ! credentialsManager.isLoggedIn()) {
			finish();
		}

		registerOnBuses(busListener);

		// A first launch creates both fragments here. On recreation, only the references are
		// fetched back by tag.
		if (null == savedInstanceState) {
			logCollectionFragment = LogCollectionFragment.newInstance();
			logCollectionLoaderFragment = LogCollectionLoaderFragment.newInstance();

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.content_frame, logCollectionFragment, mainFragmentTag);
			// The loader fragment has no view, hence no container
			transaction.add(0, logCollectionLoaderFragment, dataFragmentTag);
			transaction.commit();
		}
		else {
			logCollectionFragment = (LogCollectionFragment) fragmentManager.findFragmentByTag(mainFragmentTag);
			logCollectionLoaderFragment = (LogCollectionLoaderFragment) fragmentManager.findFragmentByTag(dataFragmentTag);
		}
		// Checked on both paths, because the form may survive recreation. The action bar and menu
		// are then synced to the result.
		editLogFragment = (EditLogFragment) fragmentManager.findFragmentByTag(editFragmentTag);
		updateActionBar();
		invalidateOptionsMenu();
	}

	@Override
	protected void onDestroy() {
		// Mirrors the registration done in onCreate.
		unregisterFromBuses(busListener);

		super.onDestroy();
	}

	@Override
	protected final int getLayoutResource() {
		return R.layout.activity_singlepane;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		// Each mode has its own menu: my_logbook for the list and add_log while adding.
		if (null == editLogFragment) {
			menuInflater.inflate(R.menu.my_logbook, menu);
		}
		else {
			menuInflater.inflate(R.menu.add_log, menu);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Starts as true, so the handled cases report that the event was consumed. Only the
		// default branch takes super's answer.
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.action_add:
				// Without premium access, only the purchase tease is shown and the mode stays
				// unchanged.
				if ( ! hasPremiumAccess()) {
					showPremiumTeaseDialog(R.string.purchase_dialog_feature_add_log);
				}
				else {
					// Builds a new, empty form and hands it to a transaction with the content
					// frame and editFragmentTag. The menu then switches to add_log and the action
					// bar takes the add style.
					editLogFragment = EditLogFragment.newInstance();

					FragmentTransaction transaction = fragmentManager.beginTransaction();
					transaction.add(R.id.content_frame, editLogFragment, editFragmentTag);
					transaction.addToBackStack(null);
					transaction.commit();

					invalidateOptionsMenu();
					updateActionBar();
				}
				break;

			// While adding, home saves the form and the event is consumed. When not adding, the
			// missing break lets control reach default.
			case android.R.id.home:
				if (null != editLogFragment) {
					editLogFragment.saveLog();
					break;
				}
				// Not editing: fall through to the default handling

			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	@Override
	public void onBackPressed() {
		// While adding, back asks for confirmation in a dialog that cannot be cancelled. The tag
		// ConfirmCancelAdd must match onDialogButtonClicked; save maps to POSITIVE and discard to
		// NEGATIVE.
		if (null != editLogFragment) {
			SimpleDialogFragment.Builder builder = new AlertDialogFragment.Builder(this)
					.setMessage(R.string.confirm_cancel_edit_log);
			builder.cancelable = false;
			builder.setPositiveButton(R.string.save_add_log)
					.setNegativeButton(R.string.cancel_add_log)
					.show(fragmentManager, "ConfirmCancelAdd");
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected final void onLayoutChanged() {
		super.onLayoutChanged();
		// Reapplies the action bar style after a layout change.
		updateActionBar();
	}

	/**
	 * Updates the action bar for either the log book or the log addition.
	 */
	final void updateActionBar() {
		// Does nothing without an action bar. Only the title and logo change between modes, and
		// the background is left as it is.
		if (null != getActionBar()) {
			if (null == editLogFragment) {
				getActionBar().setTitle("");
				getActionBar().setLogo(R.drawable.ic_ab_nav);
			} else {
				getActionBar().setTitle(R.string.add_log);
				getActionBar().setLogo(R.drawable.ic_ab_check);
			}
		}
	}
}
