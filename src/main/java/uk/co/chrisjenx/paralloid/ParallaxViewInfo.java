/*
 * Stores the parallax settings for one view. Every instance gets factor 0.5 and its own
 * LinearTransformer, both fixed at construction.
 */
package uk.co.chrisjenx.paralloid;

import uk.co.chrisjenx.paralloid.transform.LinearTransformer;
import uk.co.chrisjenx.paralloid.transform.Transformer;

class ParallaxViewInfo {
    final float factor;
    final Transformer transformer;

    ParallaxViewInfo() {
        factor = 0.5f;
        transformer = new LinearTransformer();
    }
}
