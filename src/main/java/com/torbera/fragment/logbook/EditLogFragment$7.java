package com.torbera.fragment.logbook;

import com.marvinlabs.widget.floatinglabel.itemchooser.FloatingLabelItemChooser;
import com.torbera.activity.SpotChooserActivity;
import com.torbera.api.model.spot.SpotOverview;

/**
 * Open the spot chooser
 */
class EditLogFragment$7 implements FloatingLabelItemChooser.OnWidgetEventListener<SpotOverview> {
  final EditLogFragment fragment;

  EditLogFragment$7(EditLogFragment editLogFragment) {
    this.fragment = editLogFragment;
  }

  /**
   * Request code 5234 is matched in onActivityResult to store the chosen spot.
   */
  @Override public final void onShowItemChooser(FloatingLabelItemChooser<SpotOverview> source) {
    fragment.startActivityForResult(SpotChooserActivity.createIntent(fragment.getActivity()), 5234);
  }
}
