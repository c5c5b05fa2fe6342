/*
 * A heading that shows a number beside a pluralized title, with an optional CircleButton that
 * starts hidden and is shown or hidden through setActionButtonEnabled.
 */
package com.torbera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

public class CounterHeading extends RelativeLayout {
	TextView title;
	TextView counter;
	public CircleButton actionButton;

	public CounterHeading(Context context) {
		this(context, null);
	}

	public CounterHeading(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CounterHeading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater.from(getContext()).inflate(R.layout.widget_counter_heading, this, true);

		ButterKnife.inject(this);
		// Clipping is turned off so child views such as the action button may draw outside this
		// layout's bounds.
		setClipChildren(false);
		setClipToPadding(false);
		actionButton.setVisibility(GONE);
	}

	public void setActionButtonEnabled(boolean enabled) {
		actionButton.setVisibility(enabled ? VISIBLE : GONE);
	}

	public final void updateCounter(int count, int pluralsRes) {
		counter.setText(Integer.toString(count));
		// The count only selects the plural form of the title; no format arguments are passed, and
		// the number itself appears in the separate counter view.
		title.setText(getContext().getResources().getQuantityString(pluralsRes, count));
	}
}
