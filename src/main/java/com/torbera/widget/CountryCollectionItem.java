/*
 * A list row that shows one country's name, its spot count as a plural phrase, and its flag. The
 * constructor inflates the layout, binds the child views and then injects atlasHelper, so bind
 * works only on a fully constructed item. bind fills the views from a CountryOverview and uses the
 * placeholder drawable when no flag resource is known.
 */
package com.torbera.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbera.api.model.country.CountryOverview;
import com.torbera.util.AtlasHelper;
import com.torbera.util.Injector;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

public class CountryCollectionItem extends FrameLayout implements BindableView<CountryOverview> {
    ImageView flagView;
    TextView nameView;
    TextView spotCountView;
    
    @Inject AtlasHelper atlasHelper;

    Drawable placeholder;
    
    public CountryCollectionItem(Context context, Drawable placeholder) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_collection_item_country, this, true);

        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        
        ButterKnife.inject(this);
        Injector.inject(this, context);

        this.placeholder = placeholder;
    }

    @Override
    public final void bind(final CountryOverview country) {
        nameView.setText(country.getName());
        int spotCount = country.getSpotCount();
        // The count both picks the plural form and fills its format argument; for example, in
        // English 1 gives the singular phrase and 5 gives the plural phrase with 5 inserted.
        spotCountView.setText(getContext().getResources().getQuantityString(R.plurals.spot_count, spotCount, spotCount));

        int flagResId = atlasHelper.getFlagResId(country);
        // A zero resource id means no flag is known for the country, so the placeholder is set
        // directly and nothing is loaded.
        if (flagResId != 0) {
            Glide.with(getContext()).load(flagResId).asBitmap().placeholder(placeholder).centerCrop().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).into(flagView);
        }
        else {
            flagView.setImageDrawable(placeholder);
        }
    }
}
