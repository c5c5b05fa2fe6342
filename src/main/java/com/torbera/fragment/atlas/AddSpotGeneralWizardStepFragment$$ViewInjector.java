/*
 * Binds the fragment's name input, country chooser and map container to views found by id in the
 * given source, using Butter Knife's finder, which fails when any required id is missing. reset
 * sets the same three fields back to null so the fragment stops holding those views.
 */
package com.torbera.fragment.atlas;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife.Finder;

import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.marvinlabs.widget.floatinglabel.itemchooser.FloatingLabelItemChooser;
import com.torbera.wannasurf.R;

public class AddSpotGeneralWizardStepFragment$$ViewInjector {
  public static void inject(Finder finder, AddSpotGeneralWizardStepFragment target, Object source) {
    View view;
    // The description string is what the finder puts in its error message when this id is not
    // found.
    view = finder.findRequiredView(source, R.id.spot_name, "field 'name'");
    target.nameInput = (FloatingLabelEditText) view;
    view = finder.findRequiredView(source, R.id.spot_country, "field 'country'");
    target.countryChooser = (FloatingLabelItemChooser) view;
    view = finder.findRequiredView(source, R.id.map_container, "field 'mapContainer'");
    target.mapContainer = (ViewGroup) view;
  }

  public static void reset(AddSpotGeneralWizardStepFragment target) {
    target.nameInput = null;
    target.countryChooser = null;
    target.mapContainer = null;
  }
}
