package com.torbera.fragment.logbook;

import com.marvinlabs.widget.floatinglabel.itemchooser.FloatingLabelItemChooser;
import com.torbera.activity.MyTripsActivity;
import com.torbera.api.model.log.TripOverview;

/**
 * Open the trip chooser
 */
class EditLogFragment$8 implements FloatingLabelItemChooser.OnWidgetEventListener<TripOverview> {
  final EditLogFragment fragment;

   EditLogFragment$8(EditLogFragment editLogFragment) {
    this.fragment = editLogFragment;
  }

  /**
   * Request code 5235 is matched in onActivityResult to store the chosen trip.
   */
  @Override public final void onShowItemChooser(FloatingLabelItemChooser<TripOverview> source) {
    fragment.startActivityForResult(MyTripsActivity.createChooserIntent(fragment.getActivity()), 5235);
  }
}
