/*
 * Glide decoder that parses an SVG input stream with AndroidSVG and wraps the result in a
 * resource; SvgDrawableTranscoder then turns that resource into a drawable.
 */
package com.torbera.util.glide;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public final Resource<SVG> decode(final InputStream source, final int width, final int height) throws IOException {
        // Width and height are ignored, so the SVG keeps its own size.
        return decodeSvg(source);
    }

    private static Resource<SVG> decodeSvg(final InputStream inputStream) throws IOException {
        try {
            final SVG svg = SVG.getFromInputStream(inputStream);
            return new SimpleResource<SVG>(svg);

        } catch (final SVGParseException e) {
            // Wrapping the parse error as IOException lets Glide report it as a failed load.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    @Override
    public final String getId() {
        return "SvgDecoder.com.bumptech.svgsample.app";
    }
}
