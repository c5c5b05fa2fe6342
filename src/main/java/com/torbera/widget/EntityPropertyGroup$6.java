package com.torbera.widget;

import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.api.model.configuration.OptionItemList;
import com.torbera.property.OptionItemListProperty;

import java.util.Collection;

/**
 * Writes the picked items back to the list property.
 */
class EntityPropertyGroup$6 implements FloatingLabelItemPicker.OnItemPickerEventListener<OptionItem> {
    final EntityPropertyGroup group;
    final OptionItemListProperty property;

    EntityPropertyGroup$6(EntityPropertyGroup group, OptionItemListProperty property) {
        this.group = group;
        this.property = property;
    }

    @Override
    public final void onSelectionChanged(FloatingLabelItemPicker<OptionItem> source, Collection<OptionItem> items) {
        // An empty selection stores null, not an empty OptionItemList.
        if (items.isEmpty()) {
            property.setValue(null);
        }
        else {
            property.setValue(new OptionItemList(items));
        }
    }
}
