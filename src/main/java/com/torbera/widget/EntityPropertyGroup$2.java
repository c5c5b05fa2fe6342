package com.torbera.widget;

import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.torbera.property.IntegerProperty;

class EntityPropertyGroup$2 implements FloatingLabelEditText.EditTextListener {
    final EntityPropertyGroup group;
    final IntegerProperty property;

    EntityPropertyGroup$2(EntityPropertyGroup group, IntegerProperty property) {
        this.group = group;
        this.property = property;
    }

    @Override
    public final void onTextChanged(FloatingLabelEditText source, String text) {
        // Empty or non-numeric text, such as "12a", stores null instead of keeping the previous
        // number.
        try {
            property.setValue(Integer.parseInt(text));
        } catch (NumberFormatException | NullPointerException e) {
            property.setValue(null);
        }
    }
}
