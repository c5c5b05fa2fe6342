/*
 * Shows a spot's name and its geographic path in a map popup. bind expects a SpotOverview, so any
 * other value fails the cast, and it needs atlasHelper injected and both text views looked up
 * beforehand; the path segments from atlasHelper are joined with a separator into one line.
 */
package com.torbera.map;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Joiner;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.util.AtlasHelper;
import com.torbera.widget.BindableView;

import javax.inject.Inject;

public class SpotMapPopupView extends RelativeLayout implements BindableView {

    @Inject
    AtlasHelper atlasHelper;

    TextView nameView;

    TextView geoPathView;

    @Override
    public final void bind(Object value) {

        SpotOverview spot = (SpotOverview) value;

        nameView.setText(spot.getName());

        String fullPath = Joiner.on(" \ufe65 ").join(atlasHelper.getGeoPathSegments(spot));
        geoPathView.setText(fullPath);
    }

    protected SpotMapPopupView() {
        super(null);
    }
}
