// Stand-in for Paralloid (uk.co.chrisjenx.paralloid.utils), written from the app's calls: moves
// a parallaxed view or drawable to the offset its transformer gives for the scroll position.
package uk.co.chrisjenx.paralloid.utils;

import android.view.View;

import uk.co.chrisjenx.paralloid.graphics.ParallaxDrawable;
import uk.co.chrisjenx.paralloid.transform.Transformer;

public final class ParallaxHelper {

    private ParallaxHelper() {
    }

    /** Scrolls the view's content to the transformed offset of the scroll position (x, y). */
    public static void scrollViewBy(View view, int x, int y, Transformer transformer, float factor) {
        int[] offset = transformer.scroll(x, y, factor);
        view.scrollTo(offset[0], offset[1]);
    }

    /** Shifts the drawable to the transformed offset of the scroll position (x, y). */
    public static void scrollParallaxDrawableBy(ParallaxDrawable drawable, int x, int y) {
        int[] offset = drawable.getTransformer().scroll(x, y, drawable.getFactor());
        drawable.setParallaxOffset(offset[0], offset[1]);
    }
}
