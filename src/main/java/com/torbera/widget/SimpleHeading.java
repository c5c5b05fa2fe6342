package com.torbera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

/**
 * Heading with a title and an optional round action button on its right.
 */
public class SimpleHeading extends RelativeLayout {
	TextView title;
	public CircleButton actionButton;

	public SimpleHeading(Context context) {
		this(context, null);
	}

	public SimpleHeading(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SimpleHeading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater.from(getContext()).inflate(R.layout.widget_simple_heading, this, true);

		ButterKnife.inject(this);
		setClipChildren(false);
		setClipToPadding(false);
		// The action button stays hidden until setActionButton or setActionButtonEnabled(true).
		actionButton.setVisibility(GONE);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	/**
	 * Shows the action button with the given icon; a click calls listener.
	 */
	public void setActionButton(int iconRes, View.OnClickListener listener) {
		actionButton.setImageResource(iconRes);
		actionButton.setOnClickListener(listener);
		setActionButtonEnabled(true);
	}

	public void setActionButtonEnabled(boolean enabled) {
		actionButton.setVisibility(enabled ? VISIBLE : GONE);
	}
}
