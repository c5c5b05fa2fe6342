/*
 * Glide transcoder that turns a decoded SVG into a PictureDrawable by recording its drawing into a
 * Picture.
 */
package com.torbera.util.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public final Resource<PictureDrawable> transcode(final Resource<SVG> toTranscode) {
        // The drawing is recorded once here, and the drawable replays it each time it draws;
        // SvgSoftwareLayerSetter switches the view to software drawing for it.
        final Picture picture = toTranscode.get().renderToPicture();
        final PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<PictureDrawable>(drawable);
    }

    @Override
    public final String getId() {
        return "";
    }
}
