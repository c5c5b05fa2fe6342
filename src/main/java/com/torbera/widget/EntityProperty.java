/*
 * A horizontal row that shows a property's name beside its display text, where the value appears
 * only when the caller grants premium access.
 */
package com.torbera.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbera.property.Property;
import com.torbera.wannasurf.R;

/**
 * This view displays the name and current value of a property.
 */
public class EntityProperty extends LinearLayout {
    TextView labelView;
    TextView valueView;

    public EntityProperty(Context context) {
        super(context, null, 0);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_entity_property, this, true);
        ButterKnife.inject(this);
    }

    public final void bindProperty(Property property, boolean premiumAccess) {
        labelView.setText(property.getName());
        // Without premium access the label stays visible but the value is set to empty text, so a
        // rebound row never keeps an earlier value.
        if (premiumAccess) {
            valueView.setText(property.getDisplayText(getContext()));
        }
        else {
            valueView.setText("");
        }
    }
}
