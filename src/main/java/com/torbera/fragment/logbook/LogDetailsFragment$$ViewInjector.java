/*
 * Binds the view fields of LogDetailsFragment to the views with matching ids in the source, and
 * later clears them. inject looks up each id through ButterKnife's finder and casts the view to
 * the field's type; reset drops every reference, so the fragment holds none to a discarded view
 * hierarchy.
 */
package com.torbera.fragment.logbook;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;
import com.torbera.widget.SimpleHeading;

import uk.co.chrisjenx.paralloid.views.ParallaxScrollView;

public class LogDetailsFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing and names the field from its last argument; a
   * view of another class fails at the cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.torbera.fragment.logbook.LogDetailsFragment target, Object source) {
    target.rating = (RatingBar) finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.spotName = (SimpleHeading) finder.findRequiredView(source, R.id.spot_name, "field 'spotName'");
    target.spotGeoPath = (TextView) finder.findRequiredView(source, R.id.spot_geo_path, "field 'spotGeoPath'");
    target.title = (TextView) finder.findRequiredView(source, R.id.log_title, "field 'title'");
    target.timestamp = (TextView) finder.findRequiredView(source, R.id.log_timestamp, "field 'timestamp'");
    target.description = (TextView) finder.findRequiredView(source, R.id.log_description, "field 'description'");
    target.propertiesLayout = (LinearLayout) finder.findRequiredView(source, R.id.properties_layout, "field 'propertiesLayout'");
    target.parallaxHeader = (FrameLayout) finder.findRequiredView(source, R.id.parallax_header, "field 'parallaxHeader'");
    target.parallaxScrollView = (ParallaxScrollView) finder.findRequiredView(source, R.id.parallax_scrollview, "field 'parallaxScrollView'");
  }

  /**
   * Clears the same nine fields that inject sets; code that touches them must wait for the next
   * inject.
   */
  public static void reset(com.torbera.fragment.logbook.LogDetailsFragment target) {
    target.rating = null;
    target.spotName = null;
    target.spotGeoPath = null;
    target.title = null;
    target.timestamp = null;
    target.description = null;
    target.propertiesLayout = null;
    target.parallaxHeader = null;
    target.parallaxScrollView = null;
  }
}
