/*
 * Shows the logged-in user's profile and, on request, an edit form in the same content frame. On a
 * first launch onCreate creates a view fragment and a view-less loader fragment under fixed tags;
 * after recreation it finds them again by those tags. Otto bus events then drive the screen: an
 * edit request brings in the edit fragment, and a saved profile or a discarded edit leaves it. The
 * editProfileFragment field is the shared state: non-null means edit mode, and the menu, home
 * button, back key, content padding and action bar all branch on it.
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
import com.torbera.api.CredentialsManager;
import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.event.account.OnLogoutEvent;
import com.torbera.event.edition.OnProfileUpdatedEvent;
import com.torbera.event.ui.OnRequestEditProfileEvent;
import com.torbera.fragment.account.EditProfileFragment;
import com.torbera.fragment.account.UserLoaderFragment;
import com.torbera.fragment.account.ViewProfileFragment;
import com.torbera.fragment.dialog.AlertDialogFragment;
import com.torbera.fragment.dialog.ChangePasswordDialogFragment;
import com.torbera.fragment.dialog.SimpleDialogFragment;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

/**
 * The activity which displays and allows to edit the currently logged in user's profile.
 */
public class MyAccountActivity extends WannaActivity {
	/**
	 * Each tag is the full class name plus a suffix, for example the class name followed by
	 * ".MainFragment". Tags must stay stable, because onCreate finds fragments by them after
	 * recreation.
	 */
	public static final String mainFragmentTag = MyAccountActivity.class.getName() + ".MainFragment";
	public static final String editFragmentTag = MyAccountActivity.class.getName() + ".EditFragment";
	public static final String dataFragmentTag = MyAccountActivity.class.getName() + ".DataFragment";
	public static final String changePasswordDialogTag = MyAccountActivity.class.getName() + ".ChangePasswordDialog";

	protected ViewProfileFragment viewProfileFragment;
	/**
	 * Non-null exactly while the edit form is shown. Every path that leaves edit mode must set it
	 * back to null before the menu and action bar are refreshed, since both read it.
	 */
	protected EditProfileFragment editProfileFragment;
	protected UserLoaderFragment  userLoaderFragment;
	/**
	 * Set directly by MyAccountActivity$$InjectAdapter, so the field must stay visible within the
	 * package.
	 */
	@Inject
	CredentialsManager credentialsManager;
	/**
	 * Kept in one field so the same reference is registered in onCreate and unregistered in
	 * onDestroy. Its handlers reach the activity's fields through the enclosing instance.
	 */
	private Object     busListener = new Object() {
		// Runs after a successful save and leaves edit mode. The field is cleared before
		// invalidateOptionsMenu and updateActionBar, so both see view mode. The view fragment is
		// then given the current user from credentialsManager so that it shows the saved data.
		@Subscribe
		public void onProfileUpdated(final OnProfileUpdatedEvent event) {
			fragmentManager.popBackStack();
			editProfileFragment = null;
			invalidateOptionsMenu();
			updateActionBar();

			viewProfileFragment.setUser(credentialsManager.getCurrentUser().get());
		}

		// Any logout closes this screen, since it shows only the logged-in user.
		@Subscribe
		public void onSignOut(final OnLogoutEvent event) {
			finish();
		}

		// Builds the edit fragment from the current user and hands it to a transaction with the
		// content frame and editFragmentTag, the tag onCreate looks it up by. The menu is then
		// rebuilt, which drops my_profile, and the action bar takes the edit style.
		@Subscribe
		public void onRequestEditProfile(final OnRequestEditProfileEvent event) {
			editProfileFragment = EditProfileFragment.newInstance(credentialsManager.getCurrentUser().get());

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.content_frame, editProfileFragment, editFragmentTag);
			transaction.addToBackStack(null);
			transaction.commit();

			invalidateOptionsMenu();
			updateActionBar();
		}

		// Only the dialog tagged ConfirmCancelEdit from onBackPressed is handled; other dialogs
		// pass through. NEGATIVE discards the edit the same way onProfileUpdated leaves edit mode,
		// but without refreshing the view. POSITIVE asks the form to save, and leaving edit mode
		// then waits for OnProfileUpdatedEvent.
		@Subscribe
		public void onDialogButtonClicked(final OnDialogButtonClickedEvent event) {
			DialogFragment fragment = event.dialog;
			if ("ConfirmCancelEdit".equals(fragment.getTag())) {
				switch (event.button) {
					case NEGATIVE:
						fragment.dismiss();
						fragmentManager.popBackStack();
						editProfileFragment = null;
						invalidateOptionsMenu();
						updateActionBar();
						break;

					case POSITIVE:
						fragment.dismiss();
						if (null != editProfileFragment) {
							editProfileFragment.saveProfile();
						}
						break;
				}
			}
		}
	};

	/**
	 * Carries no extras, because the profile is read from credentialsManager.
	 */
	public static Intent newIntent(final Context context) {
		return new Intent(context, MyAccountActivity.class);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerOnBuses(busListener);
		// Without a logged-in user, the activity closes itself.
		if ( ! credentialsManager.isLoggedIn()) {
			finish();
			return;
		}

		// No saved state means a first launch, so both fragments are created here. On recreation,
		// only the references are fetched by tag.
		if (null == savedInstanceState) {
			viewProfileFragment = ViewProfileFragment.newInstance(credentialsManager.getCurrentUser().get());
			userLoaderFragment = UserLoaderFragment.newInstance();

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.content_frame, viewProfileFragment, mainFragmentTag);
			// The loader fragment has no view, hence no container
			transaction.add(0, userLoaderFragment, dataFragmentTag);
			transaction.commit();
		}
		else {
			viewProfileFragment = (ViewProfileFragment) fragmentManager.findFragmentByTag(mainFragmentTag);
			userLoaderFragment = (UserLoaderFragment) fragmentManager.findFragmentByTag(dataFragmentTag);
		}

		// Looked up on both paths, because an edit fragment may survive recreation. A null result
		// means view mode, and the action bar and menu are then synced to it.
		editProfileFragment = (EditProfileFragment) fragmentManager.findFragmentByTag(editFragmentTag);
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
	protected void onStart() {
		super.onStart();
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
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		// In edit mode nothing is inflated, so the menu holds only what super adds.
		if (null == editProfileFragment) {
			menuInflater.inflate(R.menu.my_profile, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			// While editing, home acts as save (the logo is then a check mark) and the event is
			// consumed. Otherwise it falls to super.
			case android.R.id.home:
				if (null != editProfileFragment) {
					editProfileFragment.saveProfile();
					return true;
				}
				break;

			// After the dialog is shown, the result still comes from super.
			case R.id.action_change_password:
				new ChangePasswordDialogFragment.Builder(this).show(fragmentManager, changePasswordDialogTag);
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// While editing, back is intercepted by a confirmation dialog that cannot be cancelled.
		// Its tag must match the check in onDialogButtonClicked; save maps to POSITIVE and discard
		// to NEGATIVE.
		if (null != editProfileFragment) {
			SimpleDialogFragment.Builder builder = new AlertDialogFragment.Builder(this)
					.setMessage(R.string.confirm_cancel_edit_profile);
			builder.cancelable = false;
			builder.setPositiveButton(R.string.save_edit_profile)
					.setNegativeButton(R.string.cancel_edit_profile)
					.show(fragmentManager, "ConfirmCancelEdit");
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected final void updateContentPadding() {
		// In edit mode the loading indicator is placed actionBarHeight pixels down; in view mode
		// it is placed at 0.
		if (null != editProfileFragment) {
			showLoadingIndicatorAt(getResources().getDimensionPixelSize(R.dimen.actionBarHeight));
		}
		else {
			showLoadingIndicatorAt(0);
		}
	}

	@Override
	protected final void onLayoutChanged() {
		super.onLayoutChanged();
		// Reapplies the action bar style after a layout change.
		updateActionBar();
	}

	/**
	 * Updates the action bar for either the profile view or the profile edition.
	 */
	final void updateActionBar() {
		// Does nothing when there is no action bar. It applies whichever mode the field indicates:
		// null gives an empty title, the gradient background and the nav logo; otherwise it gives
		// the edit title, the primary-colour background and the check logo.
		ActionBar actionBar = getActionBar();
		if (null != actionBar) {
			if (null == editProfileFragment) {
				actionBar.setTitle("");
				actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_darken_gradient_from_top));
				actionBar.setLogo(R.drawable.ic_ab_nav);
			} else {
				actionBar.setTitle(R.string.edit_profile);
				actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary)));
				actionBar.setLogo(R.drawable.ic_ab_check);
			}
		}
	}
}
