/*
 * Shows a user's profile: the name, an account line, the avatar and optional rows for origin,
 * gender and birth date, plus three embedded child fragments for favourite spots, logs and trips.
 * The user arrives as the "User" argument and is injected in onCreateView together with the views.
 * It is rendered again on every onResume through setUser and updateViews. While the fragment is
 * resumed, a bus subscriber handles user-loading events, which replace the user, re-render it and
 * create or refresh the child fragments. It also handles show-all events, which open the matching
 * list activity.
 */
package com.torbera.fragment.account;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.f2prateek.dart.Dart;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;
import com.torbera.activity.MyLogsActivity;
import com.torbera.activity.MySpotsActivity;
import com.torbera.activity.MyTripsActivity;
import com.torbera.api.model.account.Profile;
import com.torbera.api.model.account.User;
import com.torbera.api.model.spot.SpotOverviewList;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnUserLoadingEvent;
import com.torbera.event.ui.OnRequestEditProfileEvent;
import com.torbera.event.ui.OnShowAllItemsFromEmbeddedFragmentEvent;
import com.torbera.event.ui.OnUpdateLoadingIndicatorEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.fragment.atlas.EmbeddedMiniMapFragment;
import com.torbera.fragment.atlas.MiniMapFragment;
import com.torbera.fragment.logbook.EmbeddedLogCollectionFragment;
import com.torbera.fragment.logbook.EmbeddedTripCollectionFragment;
import com.torbera.property.StringProperty;
import com.torbera.util.JodaUtils;
import com.torbera.wannasurf.R;
import com.torbera.widget.EntityProperty;
import java.util.List;

import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

import uk.co.chrisjenx.paralloid.views.ParallaxScrollView;

public class ViewProfileFragment extends WannaFragment {
	/**
	 * The view fields from here to profileProperties are assigned by
	 * ViewProfileFragment$$ViewInjector and are null until onCreateView has run.
	 */
	TextView fullName;

	TextView accountDetails;

	ImageView avatar;

	FrameLayout parallaxHeader;

	ParallaxScrollView parallaxScrollView;

	LinearLayout profileProperties;

	/**
	 * Set from the arguments by Dart, then replaced whenever a ready user-loading event arrives.
	 */
	User user;

	/**
	 * Cached references to the child fragments; each one is looked up again by its tag before use.
	 */
	MiniMapFragment miniMapFragment;
	EmbeddedLogCollectionFragment logsFragment;
	EmbeddedTripCollectionFragment tripsFragment;

	/**
	 * The tags are prefixed with this class's name so that lookups in the child fragment manager
	 * match only the fragments added here.
	 */
	public static final String miniMapFragmentTag = ViewProfileFragment.class.getName() + ".MiniMapFragment";
	public static final String logsFragmentTag = ViewProfileFragment.class.getName() + ".LogsFragment";
	public static final String tripsFragmentTag = ViewProfileFragment.class.getName() + ".TripsFragment";

	/**
	 * Prints the day without padding, the short month name and a four-digit year, separated by
	 * single spaces.
	 */
	DateTimeFormatter dateFormatter = new DateTimeFormatterBuilder()
			.appendDayOfMonth(1).appendLiteral(' ').appendShortText(DateTimeFieldType.monthOfYear()).appendLiteral(' ').appendYear(4, 4).toFormatter();

	public static ViewProfileFragment newInstance(User user) {
		ViewProfileFragment fragment = new ViewProfileFragment();

		Bundle args = new Bundle(1);
		// The key must match "User" in ViewProfileFragment$$ExtraInjector, or injection throws.
		args.putParcelable("User", user);
		fragment.setArguments(args);

		return fragment;
	}

	/*
	Lifecycle Callbacks
	 */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		View v = inflater.inflate(R.layout.fragment_view_profile, container, false);
		ButterKnife.inject(this, v);

		// Runs after view binding and throws if the arguments lack a "User" entry, so the fragment
		// must be created through newInstance.
		Dart.inject(this, getArguments());

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registers the header with the scroll view at a factor of 0.5. The views exist by now
		// because onCreateView has already run.
		parallaxScrollView.parallaxViewBy(parallaxHeader, 0.5f);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Renders on every resume, using the injected user or the last one loaded. This happens
		// before the subscriber is registered.
		setUser(user);
		registerAll(busSubscriber);
	}

	@Override
	public void onPause() {
		// Unregisters before super.onPause, so no bus event reaches the fragment while it is
		// paused.
		unregisterAll(busSubscriber);
		super.onPause();
	}

	/*
	Data Binding
	 */

	final ViewTreeObserver.OnGlobalLayoutListener avatarLayoutListener = new AvatarLayoutListener(this);

	public final void setUser(User user) {
		this.user = user;
		updateViews();
	}

	/**
	 * Requires user, its profile and the fragment's view to be non-null, which holds only after
	 * onCreateView.
	 */
	protected final void updateViews() {
		Profile profile = user.getProfile();
		if (!Strings.isNullOrEmpty(profile.getAvatarUrl())) {
			// The avatar is loaded once the view has been laid out
			ViewTreeObserver observer = getView().getViewTreeObserver();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				// Removing the listener before adding it keeps at most one registration, even when
				// updateViews runs several times before a layout pass. Both remove calls do the
				// same thing; the older name is used below API 16.
				observer.removeOnGlobalLayoutListener(avatarLayoutListener);
			} else {
				observer.removeGlobalOnLayoutListener(avatarLayoutListener);
			}
			observer.addOnGlobalLayoutListener(avatarLayoutListener);
		} else {
			avatar.setImageResource(R.drawable.img_profile_banner_missing);
		}

		fullName.setText(profile.getFullName());
		// String concatenation turns a null part into "null". For example, the user name "kai"
		// with a null email gives "kai - null".
		String accountDetailsText = profile.getUserName() + " - " + profile.getEmail();
		accountDetails.setText(accountDetailsText);

		// Clears the rows from the previous render so that a refresh does not duplicate them.
		profileProperties.removeAllViews();

		// The row is added when either part is present. "Porto" with no country gives "Porto"; no
		// city gives just the country label; both give "Porto, " followed by the label.
		if (!Strings.isNullOrEmpty(profile.getCity()) || profile.getCountry() != null) {
			String from = "";

			if (!Strings.isNullOrEmpty(profile.getCity())) {
				from += profile.getCity();
			}
			if (!Strings.isNullOrEmpty(profile.getCity()) && profile.getCountry() != null) {
				from += ", ";
			}
			if (profile.getCountry() != null) {
				from += profile.getCountry().getLabel();
			}

			addProperty(getString(R.string.property_profile_from), from);
		}

		if (profile.getGender() != null) {
			addProperty(getString(R.string.property_profile_gender), profile.getGender().getLabel());
		}

		// A date that JodaUtils rejects, which may include null, produces no row.
		if (JodaUtils.isValidDate(profile.getBirthDate())) {
			addProperty(
					getString(R.string.property_profile_birthdate),
					dateFormatter.print(profile.getBirthDate())
			);
		}
	}

	/**
	 * Creates a row, adds it under profileProperties with a top margin of widgetSideSpacing pixels
	 * and full width, then binds the label and value into it.
	 */
	private void addProperty(String label, String value) {
		Activity activity = getActivity();
		EntityProperty property = new EntityProperty(activity);

		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = getResources().getDimensionPixelSize(R.dimen.widgetSideSpacing);

		profileProperties.addView(property, params);
		property.bindProperty(new StringProperty<>(label, value), true);
	}

	/*
	Event Handlers
	 */

	void onMainActionButtonClick() {
		postActivityEvent(new OnRequestEditProfileEvent());
	}

	private Object busSubscriber = new BusSubscriber(this);

	static class BusSubscriber {
		final ViewProfileFragment fragment;

		@Subscribe
		@SuppressWarnings("unused")
		public void onShowAllButtonClicked(OnShowAllItemsFromEmbeddedFragmentEvent event) {
			// Chooses the activity by the runtime type of the child that posted the event. Events
			// from any other fragment are ignored.
			if (event.fragment instanceof EmbeddedMiniMapFragment) {
				Activity activity = fragment.getActivity();
				fragment.startActivity(MySpotsActivity.createIntent(activity));
			} else if (event.fragment instanceof EmbeddedLogCollectionFragment) {
				Activity activity = fragment.getActivity();
				fragment.startActivity(MyLogsActivity.newIntent(activity));
			} else if (event.fragment instanceof EmbeddedTripCollectionFragment) {
				Activity activity = fragment.getActivity();
				fragment.startActivity(MyTripsActivity.createIntent(activity));
			}
		}

		@Subscribe
		@SuppressWarnings("unused")
		public void onUserLoadingEvent(OnUserLoadingEvent event) {
			// Only a ready status with data hides the loading indicator and renders. Any other
			// status, and a ready event with no data, shows the indicator instead.
			if (event.getStatus() == OnDataLoadingEvent.Status.DATA_READY && event.getData().isPresent()) {
				fragment.postActivityEvent(new OnUpdateLoadingIndicatorEvent(false));

				fragment.user = event.getData().get();
				fragment.updateViews();

				// Finding the child by tag lets a later ready event update the existing child
				// instead of adding another. The result is cast to EmbeddedMiniMapFragment
				// although the field's type is MiniMapFragment.
				fragment.miniMapFragment = (EmbeddedMiniMapFragment) fragment.getChildFragmentManager().findFragmentByTag(ViewProfileFragment.miniMapFragmentTag);
				SpotOverviewList favourites = fragment.user.getFavourites();
				// Stays null when the user has no favourites, and that null goes to newInstance or
				// setSpots unchanged.
				List spots = null;
				if (favourites != null) spots = favourites.getItems();

				if (fragment.miniMapFragment == null) {
					fragment.miniMapFragment = EmbeddedMiniMapFragment.newInstance(spots);

					FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
					ft.add(R.id.mini_map_container, fragment.miniMapFragment, ViewProfileFragment.miniMapFragmentTag);
					ft.commit();
				} else {
					fragment.miniMapFragment.setSpots(favourites != null ? favourites.getItems() : null);
				}

				fragment.logsFragment = (EmbeddedLogCollectionFragment) fragment.getChildFragmentManager().findFragmentByTag(ViewProfileFragment.logsFragmentTag);
				if (fragment.logsFragment == null) {
					// Creates the logs child with the user's log book and the number 3.
					fragment.logsFragment = EmbeddedLogCollectionFragment.newInstance(fragment.user.getLogBook(), 3);

					FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
					ft.add(R.id.logs_container, fragment.logsFragment, ViewProfileFragment.logsFragmentTag);
					ft.commit();
				} else {
					fragment.logsFragment.setLogList(fragment.user.getLogBook());
				}

				fragment.tripsFragment = (EmbeddedTripCollectionFragment) fragment.getChildFragmentManager().findFragmentByTag(ViewProfileFragment.tripsFragmentTag);
				if (fragment.tripsFragment == null) {
					// The trips child follows the same pattern: it is added to trips_container the
					// first time, and later events only pass it the new trip list.
					fragment.tripsFragment = EmbeddedTripCollectionFragment.newInstance(fragment.user.getTrips());

					FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
					ft.add(R.id.trips_container, fragment.tripsFragment, ViewProfileFragment.tripsFragmentTag);
					ft.commit();
				} else {
					fragment.tripsFragment.setTripList(fragment.user.getTrips());
				}
			} else {
				// Covers every non-ready status, as well as a ready event whose data is absent.
				fragment.postActivityEvent(new OnUpdateLoadingIndicatorEvent(true));
			}
		}

		BusSubscriber(ViewProfileFragment fragment) {
			this.fragment = fragment;
		}
	}

	/**
	 * Runs on the next global layout after updateViews registers it. It reads the avatar URL from
	 * whichever user is current at that moment.
	 */
	static class AvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		final ViewProfileFragment fragment;

		@Override
		public void onGlobalLayout() {
			String url = fragment.user.getProfile().getAvatarUrl();

			// Load the avatar, then stop listening for layout passes
			Glide.with(fragment.getActivity())
					.load(url)
					.placeholder(R.drawable.img_profile_banner_missing)
					.centerCrop().crossFade()
					.into(fragment.avatar);

			// Unregisters itself after one load. updateViews registers it again on the next render
			// that has an avatar URL.
			ViewTreeObserver observer = fragment.getView().getViewTreeObserver();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				observer.removeOnGlobalLayoutListener(this);
			} else {
				observer.removeGlobalOnLayoutListener(this);
			}
		}

		AvatarLayoutListener(ViewProfileFragment fragment) {
			this.fragment = fragment;
		}
	}
}
