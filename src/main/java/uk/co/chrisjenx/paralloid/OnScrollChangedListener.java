package uk.co.chrisjenx.paralloid;

/**
 * Interface definition for watching changes of the
 * scroll values of the wrapped ParallaxView
 */
public interface OnScrollChangedListener {
    /**
     * Called when the Wrapped ParallaxView has scrolled.
     *
     * @param wrapped    The wrapped ParallaxView
     * @param x          Current horizontal scroll origin.
     * @param y          Current vertical scroll origin.
     * @param oldX       Previous horizontal scroll origin.
     * @param oldY       Previous vertical scroll origin.
     *
     */
    void onScrollChanged(Object wrapped, int x, int y, int oldX, int oldY);
}
