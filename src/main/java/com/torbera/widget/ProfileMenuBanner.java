/*
 * Menu banner view that shows who is logged in and routes a tap to the account or login screen. It
 * inflates its layout and is injected at construction. On attach it shows the current user and
 * subscribes to the app bus, whose login-status events redraw it through showUser until it is
 * detached. A tap posts the chosen screen's intent on the activity bus.
 */
package com.torbera.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.torbera.activity.LoginActivity;
import com.torbera.activity.MyAccountActivity;
import com.torbera.api.CredentialsManager;
import com.torbera.api.model.account.Profile;
import com.torbera.api.model.account.User;
import com.torbera.event.account.OnLoginStatusUpdatedEvent;
import com.torbera.event.ui.OnAppMenuItemPickedEvent;
import com.torbera.util.Injector;
import com.torbera.wannasurf.R;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Banner of the app menu: the logged-in user's avatar and name, or a login prompt. A tap opens the
 * user's account, or the login screen.
 */
public class ProfileMenuBanner extends LinearLayout implements View.OnClickListener {
	ImageView avatarView;
	TextView nameView;

	@Inject CredentialsManager credentialsManager;
	@Inject @Named("ActivityEventBus") Bus eventBus;
	@Inject @Named("AppEventBus") Bus appEventBus;

	public ProfileMenuBanner(Context context) {
		this(context, null);
	}

	public ProfileMenuBanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProfileMenuBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// Inflating first is needed because ButterKnife looks up the avatar and name views among
		// the inflated children, and they must be present.
		LayoutInflater.from(getContext()).inflate(R.layout.widget_profile_menu_banner, this, true);
		ButterKnife.inject(this);
		Injector.inject(this, context);
		setOnClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each injected field is checked for null. Without a credentials manager the current user
		// is not shown, and without an app bus no login updates arrive.
		if (credentialsManager != null) showUser(credentialsManager.getCurrentUser().orNull());
		if (appEventBus != null) appEventBus.register(busSubscriber);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregistering on detach stops the app-wide bus from holding and updating this detached
		// view.
		if (appEventBus != null) appEventBus.unregister(busSubscriber);
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick(View v) {
		// The login state is read at tap time, so a tap after logging in opens the account screen
		// even before the banner has redrawn.
		Intent intent = credentialsManager.isLoggedIn()
				? MyAccountActivity.newIntent(getContext())
				: LoginActivity.newIntent(getContext());
		eventBus.post(new OnAppMenuItemPickedEvent(intent, false));
	}

	/**
	 * Shows the user's avatar and name, or the login prompt for null.
	 */
	void showUser(User user) {
		Profile profile = user == null ? null : user.getProfile();
		if (profile == null) {
			nameView.setText(R.string.title_activity_login);
			avatarView.setImageResource(R.drawable.img_profile_banner_missing);
			return;
		}
		// For example, a profile with an empty full name and user name "surfer1" shows "surfer1".
		nameView.setText(Strings.isNullOrEmpty(profile.getFullName()) ? profile.getUserName() : profile.getFullName());
		if (!Strings.isNullOrEmpty(profile.getAvatarUrl())) {
			Glide.with(getContext()).load(profile.getAvatarUrl()).placeholder(R.drawable.img_profile_banner_missing).centerCrop().into(avatarView);
		} else {
			avatarView.setImageResource(R.drawable.img_profile_banner_missing);
		}
	}

	private Object busSubscriber = new Object() {
		@Subscribe
		public void onLoginStatusChanged(OnLoginStatusUpdatedEvent event) {
			showUser(event.getUser());
		}
	};
}
