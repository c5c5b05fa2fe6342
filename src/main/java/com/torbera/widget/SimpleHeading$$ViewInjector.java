/*
 * Finds SimpleHeading's title and action button by id in source and stores them; reset clears
 * them.
 */
package com.torbera.widget;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;

public class SimpleHeading$$ViewInjector {
	public static void inject(Finder finder, SimpleHeading target, Object source) {
		target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
		// The layout's action_button view must be a CircleButton, or this cast fails.
		target.actionButton = (CircleButton) finder.findRequiredView(source, R.id.action_button, "field 'actionButton'");
	}

	public static void reset(SimpleHeading target) {
		target.title = null;
		target.actionButton = null;
	}
}
