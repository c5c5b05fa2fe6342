package com.torbera.fragment.logrecorder;

import com.marvinlabs.widget.floatinglabel.itemchooser.FloatingLabelItemChooser;
import com.torbera.activity.SpotChooserActivity;
import com.torbera.api.model.spot.SpotOverview;

class LogRecorderFragment$5 implements FloatingLabelItemChooser.OnWidgetEventListener<SpotOverview> {

    final LogRecorderFragment fragment;

    LogRecorderFragment$5(LogRecorderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This opens the spot chooser. The result comes back to onActivityResult under code 5234.
     */
    public final void onShowItemChooser(FloatingLabelItemChooser<SpotOverview> source) {
        fragment.startActivityForResult(SpotChooserActivity.createIntent(fragment.getActivity()), 5234);
    }
}
