package uk.co.chrisjenx.paralloid;

import android.view.View;

import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import uk.co.chrisjenx.paralloid.graphics.ParallaxDrawable;
import uk.co.chrisjenx.paralloid.utils.ParallaxHelper;

public class ParallaxController<T> implements ParallaxorListener {

    public static final String TAG = ParallaxController.class.getSimpleName();

    /**
     * The ParallaxView that has been wrapped
     */
    protected final T wrapped;

    /**
     * Scroll listener used to handle changes
     */
    protected OnScrollChangedListener scrollListener;

    /**
     * View Info stores all the new Views added to the ParallaxView it holds
     * information on each child e.g. Their transformers, and Scroll Factors
     */
    protected WeakHashMap<View, ParallaxViewInfo> viewInfos;

    /**
     * Drawables that are moved along with the scroll, keyed by View
     */
    protected WeakHashMap<View, ParallaxDrawable> drawables;

    /**
     * View X coord of current view
     */
    protected int scrollX = 0;

    /**
     * View Y coord of current view
     */
    protected int scrollY = 0;

    /**
     * While set, scroll callbacks from outside are not applied
     */
    protected boolean ignoreScroll;

    /**
     * These are scratch references used only inside updateParallax; they carry no meaning between
     * calls.
     */
    private Set<View> viewSet;
    private Iterator<View> viewIterator;
    private ParallaxViewInfo viewInfo;
    private ParallaxDrawable drawable;
    private View view;

    protected ParallaxController(T wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Returns the internal wrapped view.
     *
     * @return the internal instance of the wrapped ParallaxView
     */
    public final T getWrapped() {
        return wrapped;
    }

    /**
     * Adds a View that will be translated as the wrapped view scrolls.
     *
     * Default factor is 0.5f and transformer is a Linear one.
     *
     * @param view View to be added to the parent
     */
    public final void addView(View view) {
        // A null view is ignored, and adding the same view again replaces its info with fresh
        // defaults.
        if (view != null) {
            if (view == wrapped) {
                throw new IllegalArgumentException(
                        "You can't parallax yourself, this would end badly, " + "Parallax other Views");
            }
            if (viewInfos == null) viewInfos = new WeakHashMap<View, ParallaxViewInfo>();
            viewInfos.put(view, new ParallaxViewInfo());
            // This is forced so the new view moves to the current offset at once; old equals new,
            // so the scroll listener is not called.
            updateParallax(scrollX, scrollY, scrollX, scrollY, true);
        }

    }

    /**
     *  Called when Parallax Wrapped view is scrolled.
     *
     * @param wrapped The wrapped ParallaxView
     * @param x X coord
     * @param y Y coord
     * @param oldX Old X coord
     * @param oldY Old Y coord
     */
    @Override
    public final void onScrollChanged(Object wrapped, int x, int y, int oldX, int oldY) {
        // Callbacks for any other object, or while ignoreScroll is set, are dropped.
        if (wrapped == this.wrapped && !ignoreScroll) {
            updateParallax(x, y, oldX, oldY, false);
        }
    }

    /**
     * Shared method for updating all the View Parallax
     *
     * @param x X coord
     * @param y Y coord
     * @param oldX Old X coord
     * @param oldY Old Y coord
     * @param force Force an update
     */
    private void updateParallax(int x, int y, int oldX, int oldY, boolean force) {

        // oldX and oldY hold the previous position; without force, nothing happens when the
        // position is unchanged.
        if (x != oldX || y != oldY || force) {

            // Update Views
            if (viewInfos != null) {
                // Views that have been garbage-collected drop out of the WeakHashMap, so no
                // removal is needed.
                viewSet = viewInfos.keySet();
                viewIterator = viewSet.iterator();
                while (viewIterator.hasNext()) {
                    view = viewIterator.next();
                    if (view != null) {
                        viewInfo = viewInfos.get(view);
                        ParallaxHelper.scrollViewBy(view, x, y, viewInfo.transformer, viewInfo.factor);
                    }
                }
            }

            // Update Drawables
            if (drawables != null) {
                viewSet = drawables.keySet();
                viewIterator = viewSet.iterator();
                while (viewIterator.hasNext()) {
                    view = viewIterator.next();
                    if (view != null) {
                        drawable = drawables.get(view);
                        ParallaxHelper.scrollParallaxDrawableBy(drawable, x, y);
                    }
                }
            }

            final T target = wrapped;
            // Fires a scroll listener off
            if (scrollListener != null && (x != oldX || y != oldY)) {
                scrollListener.onScrollChanged(target, x, y, oldX, oldY);
            }

            // Update locations
            this.scrollX = x;
            this.scrollY = y;

        }
    }
}
