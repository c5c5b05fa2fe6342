package com.torbera.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torbera.api.model.base.Media;

/**
 * Grid cell showing a media's thumbnail, square, cropped to fill. The placeholder drawable comes
 * from the creator and may be shared by every cell.
 */
public class MediaCollectionItem extends ImageView implements BindableView<Media> {
    Drawable placeholder;

    public MediaCollectionItem(Context context, Drawable placeholder) {
        super(context, null, 0);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        setScaleType(ScaleType.CENTER_CROP);
        this.placeholder = placeholder;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cell is as high as the grid column is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public final void bind(Media media) {
        Glide.with(getContext()).load(media.getThumbUrl()).placeholder(placeholder).centerCrop().crossFade().into(this);
    }
}
