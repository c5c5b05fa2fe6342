// Stand-in for Paralloid (uk.co.chrisjenx.paralloid.measure), written from the app's calls: the
// vertical scroll offset of a list, which AbsListView does not report itself.
package uk.co.chrisjenx.paralloid.measure;

import android.view.View;
import android.widget.AbsListView;

public final class AbsListScrollSize {

    private AbsListScrollSize() {
    }

    /**
     * Pixels scrolled from the top: the rows above the first visible one (taken to be as tall as
     * it) plus the part of it scrolled off.
     */
    public static int calculateOffset(AbsListView listView) {
        View first = listView.getChildAt(0);
        if (first == null) {
            return 0;
        }
        return listView.getFirstVisiblePosition() * first.getHeight() - first.getTop() + listView.getPaddingTop();
    }
}
