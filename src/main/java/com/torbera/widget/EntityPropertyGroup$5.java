package com.torbera.widget;

import android.support.v4.app.FragmentActivity;

import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;
import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker.OnWidgetEventListener;
import com.marvinlabs.widget.floatinglabel.itempicker.ParcelablePickerDialogFragment;
import com.torbera.api.model.configuration.OptionItem;

import java.util.ArrayList;

/**
 * Opens the picker dialog for a list property. It passes true where the single-item variant passes
 * false.
 */
class EntityPropertyGroup$5 implements FloatingLabelItemPicker.OnWidgetEventListener<OptionItem> {
    final EntityPropertyGroup group;
    final int[] selectedIndices;
    final ArrayList items;

    EntityPropertyGroup$5(EntityPropertyGroup group, int[] selectedIndices, ArrayList items) {
        this.group = group;
        this.selectedIndices = selectedIndices;
        this.items = items;
    }

    @Override
    public final void onShowItemPickerDialog(FloatingLabelItemPicker<OptionItem> widget) {
        // The widget id and its current selection go with the dialog.
        ParcelablePickerDialogFragment dialogFragment =
                ParcelablePickerDialogFragment.newInstance(widget.getId(),
                        group.getContext().getString(android.R.string.ok),
                        group.getContext().getString(android.R.string.cancel), true,
                        widget.getSelectedIndices(), items);
        // The result goes to the group's target fragment.
        dialogFragment.setTargetFragment(group.targetFragment, 0);
        // The context must be a FragmentActivity, or this throws ClassCastException.
        dialogFragment.show(((FragmentActivity) group.getContext()).getSupportFragmentManager(), "ItemPicker");
    }
}
