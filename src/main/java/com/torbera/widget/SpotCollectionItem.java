package com.torbera.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Joiner;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.util.AtlasHelper;
import com.torbera.util.Injector;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

/**
 * Row view for a spot list: the spot's name and its geo path.
 */
public class SpotCollectionItem extends FrameLayout implements BindableView<SpotOverview> {
    TextView nameView;
    TextView geoPathView;

    @Inject AtlasHelper atlasHelper;

    public SpotCollectionItem(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_collection_item_spot, this, true);

        // Lets an adapter return this row directly: it fills the list's width.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        ButterKnife.inject(this);
        Injector.inject(this, context);
    }

    @Override
    public final void bind(SpotOverview spot) {
        nameView.setText(spot.getName());
        // Geo path segments are joined with the same small separator as on the spot details.
        geoPathView.setText(Joiner.on(" \ufe65 ").join(atlasHelper.getGeoPathSegments(spot)));
    }
}
