package com.torbera.widget;

import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;
import com.torbera.api.model.configuration.OptionItem;
import com.torbera.property.OptionItemProperty;

import java.util.Collection;

/**
 * Writes the picked item back to the single-item property.
 */
class EntityPropertyGroup$4 implements FloatingLabelItemPicker.OnItemPickerEventListener<OptionItem> {
    final EntityPropertyGroup group;
    final OptionItemProperty property;

    EntityPropertyGroup$4(EntityPropertyGroup group, OptionItemProperty property) {
        this.group = group;
        this.property = property;
    }

    @Override
    public final void onSelectionChanged(FloatingLabelItemPicker<OptionItem> source, Collection<OptionItem> items) {
        // Exactly one item sets the value. Zero or several items clear it to null.
        if (items.size() == 1) {
            property.setValue(items.iterator().next());
        }
        else {
            property.setValue(null);
        }
    }
}
