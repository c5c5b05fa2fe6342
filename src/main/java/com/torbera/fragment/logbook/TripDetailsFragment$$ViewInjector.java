/*
 * Binds five views of the trip details layout to the fragment's fields by id. Each lookup goes
 * through findRequiredView, which is given a field description to report when the view is missing,
 * and the result is cast to the field's widget type. reset clears the same five fields.
 */
package com.torbera.fragment.logbook;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;

public class TripDetailsFragment$$ViewInjector {
    public static void inject(Finder finder, TripDetailsFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.trip_title, "field 'title'");
        target.titleView = (com.torbera.widget.SimpleHeading)view;
        view = finder.findRequiredView(source, R.id.trip_period, "field 'period'");
        target.periodView = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.trip_description, "field 'description'");
        target.descriptionView = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.parallax_header, "field 'parallaxHeader'");
        target.parallaxHeader = (android.widget.FrameLayout)view;
        view = finder.findRequiredView(source, R.id.parallax_scrollview, "field 'parallaxScrollView'");
        target.scrollView = (uk.co.chrisjenx.paralloid.views.ParallaxScrollView)view;
    }

    /**
     * Nulls every bound field, so the fragment keeps no reference to the old view hierarchy.
     */
    public static void reset(TripDetailsFragment target) {
        target.titleView = null;
        target.periodView = null;
        target.descriptionView = null;
        target.parallaxHeader = null;
        target.scrollView = null;
    }
}
