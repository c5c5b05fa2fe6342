/*
 * Wires click handling for the nine AppMenu items. Each id is looked up as a required view in
 * source and given a listener that passes the clicked view, cast to TextView, to
 * AppMenu.onMenuItemClicked. The cast means each listed item must be a TextView, or a click throws
 * ClassCastException.
 */
package com.torbera.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;

public class AppMenu$$ViewInjector {
	public static void inject(Finder finder, final AppMenu menu, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the inflated layout, and the
		// description string names the bound method in that failure message.
		view = finder.findRequiredView(source, R.id.app_menu_map_atlas, "method 'onMenuItemClicked'");
		// The view variable is reused for each item. Each listener works on the view handed to
		// onClick rather than on the variable, so reassigning it does not change earlier
		// listeners.
		view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						menu.onMenuItemClicked((TextView) view);
					}
				});
		view = finder.findRequiredView(source, R.id.app_menu_country_explorer, "method 'onMenuItemClicked'");
		view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						menu.onMenuItemClicked((TextView) view);
					}
				});
		view = finder.findRequiredView(source, R.id.app_menu_my_spots, "method 'onMenuItemClicked'");
		view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						menu.onMenuItemClicked((TextView) view);
					}
				});
		view = finder.findRequiredView(source, R.id.app_menu_my_logs, "method 'onMenuItemClicked'");
		view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						menu.onMenuItemClicked((TextView) view);
					}
				});
		view = finder.findRequiredView(source, R.id.app_menu_my_trips, "method 'onMenuItemClicked'");
		view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						menu.onMenuItemClicked((TextView) view);
					}
				});
		view = finder.findRequiredView(source, R.id.app_menu_record_log, "method 'onMenuItemClicked'");
		view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						menu.onMenuItemClicked((TextView) view);
					}
				});
		// The logout item gets a listener even though AppMenu may later hide it; a GONE view keeps
		// its listener and receives clicks again once shown.
		view = finder.findRequiredView(source, R.id.app_menu_logout, "method 'onMenuItemClicked'");
		view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						menu.onMenuItemClicked((TextView) view);
					}
				});
		view = finder.findRequiredView(source, R.id.app_menu_buy_premium, "method 'onMenuItemClicked'");
		view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						menu.onMenuItemClicked((TextView) view);
					}
				});
		view = finder.findRequiredView(source, R.id.app_menu_about, "method 'onMenuItemClicked'");
		view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						menu.onMenuItemClicked((TextView) view);
					}
				});
	}

	/**
	 * No-op, since inject assigns no fields on the menu and so there is nothing to clear.
	 */
	public static void reset(AppMenu menu) {
	}
}
