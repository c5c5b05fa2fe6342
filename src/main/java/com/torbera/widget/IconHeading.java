/*
 * A heading row with a title and a round icon button that can be declared in XML. Every
 * constructor inflates the layout and binds both views before applyAttributes reads the optional
 * icon and heading-text attributes, so the views exist when the attributes are applied.
 */
package com.torbera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbera.wannasurf.R;

public class IconHeading extends RelativeLayout {
    public TextView titleView;
    public CircleButton iconView;

    public IconHeading(Context context) {
        this(context, null);
    }

    public IconHeading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconHeading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.widget_icon_heading, this, true);
        ButterKnife.inject(this);

        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Instances created in code pass null attrs and keep the layout's defaults. Only
        // attributes actually set are visited, because getIndexCount counts just those.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconHeading);
            final int N = ta.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = ta.getIndex(i);

                // 0 = icon resource, 1 = heading text
                if (attr == 0) {
                    int iconId = ta.getResourceId(attr, 0);
                    // A zero or missing resource leaves the layout's icon in place.
                    if (iconId > 0) {
                        iconView.setImageResource(iconId);
                    }
                }
                else if (attr == 1) {
                    String title = ta.getString(attr);
                    titleView.setText(title);
                }
            }
            // The TypedArray is recycled only after the loop, so every attribute is read before it
            // is released.
            ta.recycle();
        }
    }
}
