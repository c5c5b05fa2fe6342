/*
 * A menu widget that turns item clicks into navigation requests. Most clicks post an
 * OnAppMenuItemPickedEvent carrying an Intent on the activity bus for the host to act on. Logout
 * instead asks for confirmation in a dialog, and buy-premium calls the host WannaActivity
 * directly. Spots, logs, trips and the log recorder are wrapped in a login Intent when nobody is
 * logged in. An inner subscriber is registered on both buses only while the menu is attached to a
 * window; it keeps the logout and buy-premium items in line with login and premium events and
 * handles the logout dialog's answer.
 */
package com.torbera.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.torbera.activity.AboutActivity;
import com.torbera.activity.CountryExplorerActivity;
import com.torbera.activity.LogRecorderActivity;
import com.torbera.activity.LoginActivity;
import com.torbera.activity.MyLogsActivity;
import com.torbera.activity.MySpotsActivity;
import com.torbera.activity.MyTripsActivity;
import com.torbera.activity.SpotAtlasActivity;
import com.torbera.activity.WannaActivity;
import com.torbera.api.CredentialsManager;
import com.torbera.app.WannaApp;
import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.event.OnPremiumStatusUpdatedEvent;
import com.torbera.event.account.OnLoginStatusUpdatedEvent;
import com.torbera.event.account.OnLogoutEvent;
import com.torbera.event.ui.OnAppMenuItemPickedEvent;
import com.torbera.fragment.dialog.AlertDialogFragment;
import com.torbera.util.Injector;
import com.torbera.wannasurf.R;

import javax.inject.Inject;
import javax.inject.Named;

public class AppMenu extends LinearLayout {
	@SuppressWarnings("UnusedDeclaration")
	@Inject CredentialsManager credentialsManager;
	@SuppressWarnings("UnusedDeclaration")
	@Inject
	@Named("ActivityEventBus") Bus eventBus;
	@SuppressWarnings("UnusedDeclaration")
	@Inject
	@Named("AppEventBus") Bus appEventBus;

	public AppMenu(Context context) {
		this(context, null);
	}

	public AppMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The layout is inflated before ButterKnife.inject because the click wiring needs the item
	 * views to exist. Fields injected after that may still be null, which the attach and detach
	 * checks allow for.
	 */
	public AppMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(R.layout.widget_app_menu, this, true);
		ButterKnife.inject(this);
		Injector.inject(this, context);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The logout item's first visibility is set here because the subscriber only sees later
		// login changes; buy-premium visibility changes only through onPremiumStatusChanged.
		if (credentialsManager != null) ButterKnife.findById(this, R.id.app_menu_logout).setVisibility(credentialsManager.isLoggedIn() ? VISIBLE : GONE);
		if (eventBus != null) eventBus.register(busSubscriber);
		if (appEventBus != null) appEventBus.register(busSubscriber);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregisters the same subscriber instance from both buses before the superclass call, so
		// a detached menu stops receiving events.
		if (eventBus != null) eventBus.unregister(busSubscriber);
		if (appEventBus != null) appEventBus.unregister(busSubscriber);
		super.onDetachedFromWindow();
	}

	/**
	 * Branches on the clicked view's id. An id with no branch shows a toast built from the item's
	 * own text.
	 */
	public final void onMenuItemClicked(TextView view) {
		final int id = view.getId();
		if (id == R.id.app_menu_map_atlas) {
			eventBus.post(new OnAppMenuItemPickedEvent(SpotAtlasActivity.createIntent(getContext())));

		} else if (id == R.id.app_menu_country_explorer) {
			eventBus.post(new OnAppMenuItemPickedEvent(CountryExplorerActivity.newIntent(getContext())));

		} else if (id == R.id.app_menu_logout) {
			// This only shows the dialog. The logout itself happens in onDialogButtonClicked,
			// which recognises the dialog by this same tag string, and the cast requires the
			// context to be a FragmentActivity.
			new AlertDialogFragment.Builder(getContext())
					.setMessage(R.string.confirm_logout)
					.setPositiveButton(android.R.string.ok)
					.setNegativeButton(android.R.string.no)
					.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "SimpleDialogFragment.Logout");

		} else if (id == R.id.app_menu_my_spots) {
			final Intent intent = MySpotsActivity.createIntent(getContext());
			// When logged out, the target Intent becomes the next step of a login Intent, posted
			// with false; when logged in, the plain Intent is posted with the one-argument
			// constructor.
			if (!credentialsManager.isLoggedIn()) {
				eventBus.post(
						new OnAppMenuItemPickedEvent(LoginActivity.newIntentWithNext(getContext(), intent), false));
			} else {
				eventBus.post(new OnAppMenuItemPickedEvent(intent));
			}

		} else if (id == R.id.app_menu_my_logs) {
			final Intent intent = MyLogsActivity.newIntent(getContext());
			if (!credentialsManager.isLoggedIn()) {
				eventBus.post(
						new OnAppMenuItemPickedEvent(LoginActivity.newIntentWithNext(getContext(), intent), false));
			} else {
				eventBus.post(new OnAppMenuItemPickedEvent(intent));
			}

		} else if (id == R.id.app_menu_my_trips) {
			final Intent intent = MyTripsActivity.createIntent(getContext());
			if (!credentialsManager.isLoggedIn()) {
				eventBus.post(
						new OnAppMenuItemPickedEvent(LoginActivity.newIntentWithNext(getContext(), intent), false));
			} else {
				eventBus.post(new OnAppMenuItemPickedEvent(intent));
			}

		} else if (id == R.id.app_menu_record_log) {
			WannaApp app = (WannaApp) getContext().getApplicationContext();
			OnPremiumStatusUpdatedEvent status = app.initialPremiumStatus();
			// The purchase dialog is offered unless the status is both initialized and premium;
			// e.g. initialized=true with premium=false shows the dialog, and a context that is not
			// a WannaActivity does nothing.
			if (!status.initialized || !status.premium) { // !initialized || !premium
				if (getContext() instanceof WannaActivity) {
					((WannaActivity) getContext()).showPurchaseDialog(R.string.purchase_dialog_feature_add_log);
				}
			} else {
				final Intent intent = LogRecorderActivity.createIntent(getContext());
				if (!credentialsManager.isLoggedIn()) {
					eventBus.post(
							new OnAppMenuItemPickedEvent(LoginActivity.newIntentWithNext(getContext(), intent), false));
				} else {
					// Unlike the spots, logs and trips branches, the logged-in log recorder Intent
					// is posted with false.
					eventBus.post(new OnAppMenuItemPickedEvent(intent, false));
				}
			}

		} else if (id == R.id.app_menu_about) {
			eventBus.post(new OnAppMenuItemPickedEvent(AboutActivity.newIntent(getContext()), false));

		} else if (id == R.id.app_menu_buy_premium) {
			if (getContext() instanceof WannaActivity) {
				((WannaActivity) getContext()).purchasePremium();
			}

		} else {
			Toast
					.makeText(getContext(), view.getText() + " is not implemented, come back later.", Toast.LENGTH_SHORT)
					.show();
		}
	}


	private Object busSubscriber = new Object() {
		@Subscribe
		public void onLoginStatusChanged(OnLoginStatusUpdatedEvent event) {
			View item = ButterKnife.findById(AppMenu.this, R.id.app_menu_logout);
			if (event.isLoggedIn()) {
				item.setVisibility(View.VISIBLE);
			} else {
				item.setVisibility(View.GONE);
			}
		}

		@Subscribe
		public void onPremiumStatusChanged(OnPremiumStatusUpdatedEvent event) {
			// Buy-premium is shown only while the event reports the user as not premium.
			ButterKnife.findById(AppMenu.this, R.id.app_menu_buy_premium).setVisibility((!event.premium) ? VISIBLE : GONE);
		}

		@Subscribe
		public void onDialogButtonClicked(OnDialogButtonClickedEvent event) {
			// Only the logout dialog's tag is handled. OnLogoutEvent goes on the app-wide bus just
			// for POSITIVE, while the dialog is dismissed whichever button was pressed.
			if ("SimpleDialogFragment.Logout".equals(event.dialog.getTag())) {
				switch (event.button) {
					case POSITIVE:
						appEventBus.post(new OnLogoutEvent());
				}
				event.dialog.dismiss();
			}
		}
	};
}
