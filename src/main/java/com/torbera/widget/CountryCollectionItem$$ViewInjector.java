/*
 * Finds the flag, name and spot-count views in the inflated layout and stores them in the item's
 * fields; findRequiredView fails with the quoted field description if an id is missing, and reset
 * clears all three references.
 */
package com.torbera.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

public class CountryCollectionItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CountryCollectionItem target, Object source) {
    target.flagView = (ImageView) finder.findRequiredView(source, R.id.flag, "field 'flag'");
    target.nameView = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.spotCountView = (TextView) finder.findRequiredView(source, R.id.spot_count, "field 'spotCount'");
  }

  public static void reset(CountryCollectionItem target) {
    target.flagView = null;
    target.nameView = null;
    target.spotCountView = null;
  }
}
