package uk.co.chrisjenx.paralloid;

import android.view.View;
import android.widget.AbsListView;

import uk.co.chrisjenx.paralloid.measure.AbsListScrollSize;

public class ParallaxViewController extends ParallaxController<View> implements AbsListView.OnScrollListener {

    /**
     * Wraps the View ready for parallax, view must extend {@link View}
     *
     * e.g ListView, ScrollView
     *
     * @param view The wrapped View
     */
    public static ParallaxViewController wrap(View view) {
        // Throws IllegalArgumentException for null; a list view gets this as its scroll listener,
        // replacing any earlier one.
        return new ParallaxViewController(view);
    }

    /**
     * Wraps the View ready for parallax, view must extend {@link View}
     *
     * e.g ListView, ScrollView
     *
     * @param view The wrapped View
     */
    private ParallaxViewController(View view) {
        super(view);

        //Check we have a parallaxView
        if (wrapped == null) {
            throw new IllegalArgumentException("The wrapped view cannot be null");
        } else if (wrapped instanceof AbsListView) {
            ((AbsListView) wrapped).setOnScrollListener(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) { }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int sY = AbsListScrollSize.calculateOffset(view);
        // ignoreScroll is lowered only for this call, so after the first onScroll other reports
        // for a list view are dropped.
        ignoreScroll = false;
        // The previous position is whatever this controller last recorded.
        onScrollChanged(getWrapped(), wrapped.getScrollX(), sY, scrollX, scrollY);
        ignoreScroll = true;
    }
}
