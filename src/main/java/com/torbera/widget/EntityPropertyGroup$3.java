package com.torbera.widget;

import android.support.v4.app.FragmentActivity;

import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;
import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker.OnWidgetEventListener;
import com.marvinlabs.widget.floatinglabel.itempicker.ParcelablePickerDialogFragment;
import com.torbera.api.model.configuration.OptionItem;

import java.util.ArrayList;

/**
 * Opens the picker dialog for a single-item property. It passes false where the list variant
 * passes true.
 */
class EntityPropertyGroup$3 implements FloatingLabelItemPicker.OnWidgetEventListener<OptionItem> {
    final EntityPropertyGroup group;
    final int[] selectedIndices;
    final ArrayList items;

    EntityPropertyGroup$3(EntityPropertyGroup group, int[] selectedIndices, ArrayList items) {
        this.group = group;
        this.selectedIndices = selectedIndices;
        this.items = items;
    }

    @Override
    public final void onShowItemPickerDialog(FloatingLabelItemPicker<OptionItem> widget) {
        // The widget id goes with the dialog so its result can be routed back through
        // setSelectedIndices. The widget's current selection is preselected.
        ParcelablePickerDialogFragment dialogFragment =
                ParcelablePickerDialogFragment.newInstance(widget.getId(),
                        group.getContext().getString(android.R.string.ok),
                        group.getContext().getString(android.R.string.cancel), false,
                        widget.getSelectedIndices(), items);
        // The result is delivered to the group's target fragment, which must be set before the
        // click.
        dialogFragment.setTargetFragment(group.targetFragment, 0);
        // The context must be a FragmentActivity, or this throws ClassCastException.
        dialogFragment.show(((FragmentActivity) group.getContext()).getSupportFragmentManager(), "ItemPicker");
    }
}
