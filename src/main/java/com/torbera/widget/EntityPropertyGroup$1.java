package com.torbera.widget;

import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.torbera.property.StringProperty;

/**
 * Copies each text change into the string property.
 */
class EntityPropertyGroup$1 implements FloatingLabelEditText.EditTextListener {
    final EntityPropertyGroup group;
    final StringProperty property;

    EntityPropertyGroup$1(EntityPropertyGroup group, StringProperty property) {
        this.group = group;
        this.property = property;
    }

    @Override
    public final void onTextChanged(FloatingLabelEditText source, String text) {
        // The text is stored exactly as entered, including an empty string.
        property.setValue(text);
    }
}
