/*
 * ButterKnife view binder for CountryDetailsFragment: inject looks up the flag image, zone browser
 * and scroll view in source and casts them to their field types, and reset sets those fields back
 * to null.
 */
package com.torbera.fragment.atlas;

import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife.Finder;

import com.torbera.wannasurf.R;
import com.torbera.widget.ZoneBrowser;

public class CountryDetailsFragment$$ViewInjector {
    public static void inject(Finder finder, final CountryDetailsFragment target, Object source) {
        // findRequiredView fails with an error naming the field if the id is absent from the
        // layout.
        target.flag = (ImageView) finder.findRequiredView(source, R.id.flag, "field 'flag'");
        target.zoneBrowser = (ZoneBrowser) finder.findRequiredView(source, R.id.zone_browser, "field 'zoneBrowser'");
        target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    }

    public static void reset(CountryDetailsFragment target) {
        target.flag = null;
        target.zoneBrowser = null;
        target.scrollView = null;
    }
}
