/*
 * Glide request listener that switches the target ImageView to a software layer when an SVG
 * PictureDrawable arrives, and back to no layer when loading fails.
 */
package com.torbera.util.glide;

import android.annotation.TargetApi;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

@TargetApi(11)
public class SvgSoftwareLayerSetter<T> implements RequestListener<T, PictureDrawable> {

    @Override
    public final boolean onResourceReady(final PictureDrawable resource, final T model, final Target<PictureDrawable> pTarget, final boolean isFromMemoryCache, final boolean isFirstResource) {
        // The cast requires the request target to be an ImageViewTarget; any other target throws
        // ClassCastException.
        final ImageView view = (ImageView) ((ImageViewTarget) pTarget).getView();

        // Layer types exist only from API 11, matching the TargetApi annotation, so older devices
        // skip this call.
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Returning false leaves Glide to put the resource on the target itself.
        return false;
    }

    @Override
    public final boolean onException(final Exception e, final T model, final Target<PictureDrawable> pTarget, final boolean isFirstResource) {
        final ImageView view = (ImageView) ((ImageViewTarget) pTarget).getView();

        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        return false;
    }

}
