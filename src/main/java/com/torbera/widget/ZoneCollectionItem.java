package com.torbera.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.torbera.util.Injector;
import com.torbera.wannasurf.R;

import javax.inject.Inject;
import javax.inject.Named;

public class ZoneCollectionItem extends FrameLayout {

	TextView nameView;
	TextView detailsView;

	@Inject @Named("ActivityEventBus") Bus eventBus;

	public ZoneCollectionItem(Context context) {
		super(context, null, 0);
		setForeground(getContext().getResources().getDrawable(R.drawable.fg_list_selector));

		// attachToRoot is true, so the inflated children sit under this view before the next line
		// runs.
		LayoutInflater.from(getContext()).inflate(R.layout.widget_collection_item_zone, this, true);
		ButterKnife.inject(this);

		Injector.inject(this, context);

		// clickListener is already set here, because field initializers run before the constructor
		// body.
		setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new ZoneCollectionItem$1(this);
}
