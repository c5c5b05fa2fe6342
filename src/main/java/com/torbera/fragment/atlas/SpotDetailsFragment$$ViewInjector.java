/*
 * Binds the fragment's view fields to views found by id in a source, and clears them again. inject
 * looks up six required views, each of which must exist; the description string names the field in
 * the exception that ButterKnife throws when a view is missing. Each view is cast to its field's
 * type, so a layout that uses another widget class fails with ClassCastException. reset sets every
 * field back to null so the fragment holds no references to a destroyed view hierarchy.
 */
package com.torbera.fragment.atlas;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;
import com.torbera.widget.SimpleHeading;

import uk.co.chrisjenx.paralloid.views.ParallaxScrollView;

public class SpotDetailsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torbera.fragment.atlas.SpotDetailsFragment target, Object source) {
    View view;
    // The descriptions use layout-oriented names ("rating", "name"), while the fields they fill
    // are called ratingBar and heading.
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.ratingBar = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.heading = (SimpleHeading) view;
    view = finder.findRequiredView(source, R.id.geo_path, "field 'geoPath'");
    target.geoPath = (TextView) view;
    view = finder.findRequiredView(source, R.id.properties_layout, "field 'propertiesLayout'");
    target.propertiesLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.parallax_header, "field 'parallaxHeader'");
    target.parallaxHeader = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.parallax_scrollview, "field 'parallaxScrollView'");
    target.parallaxScrollView = (ParallaxScrollView) view;
  }

  public static void reset(com.torbera.fragment.atlas.SpotDetailsFragment target) {
    target.ratingBar = null;
    target.heading = null;
    target.geoPath = null;
    target.propertiesLayout = null;
    target.parallaxHeader = null;
    target.parallaxScrollView = null;
  }
}
