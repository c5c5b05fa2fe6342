// Stand-in for Paralloid (uk.co.chrisjenx.paralloid.transform), written from the app's calls:
// turns the wrapped view's scroll position and a factor into the offset of a parallaxed view.
package uk.co.chrisjenx.paralloid.transform;

public interface Transformer {
    /** @return {x, y} offset for the scroll position (x, y) at this factor */
    int[] scroll(float x, float y, float factor);
}
