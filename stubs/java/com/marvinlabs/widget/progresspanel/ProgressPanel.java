// Stand-in for progresspanel-widget (com.marvinlabs.widget.progresspanel), written from the app's
// calls: a FrameLayout that shows a ProgressBar while its content is hidden, and its empty view
// (the child with id @android:id/empty, if any) instead of the content when the content is empty.
package com.marvinlabs.widget.progresspanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressPanel extends FrameLayout {

    private final ProgressBar progressBar;
    private boolean contentShown = true;
    private boolean contentEmpty = false;

    public ProgressPanel(Context context) {
        this(context, null);
    }

    public ProgressPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateVisibility(false);
    }

    /** Shows the content (or the empty view) when true, the progress bar when false, with a fade. */
    public void setContentShown(boolean shown) {
        setContentShown(shown, true);
    }

    public void setContentShownNoAnimation(boolean shown) {
        setContentShown(shown, false);
    }

    /** Marks the content as empty: while shown, the empty view replaces the content. */
    public void setContentEmpty(boolean empty) {
        if (contentEmpty != empty) {
            contentEmpty = empty;
            updateVisibility(false);
        }
    }

    private void setContentShown(boolean shown, boolean animate) {
        if (contentShown != shown) {
            contentShown = shown;
            updateVisibility(animate);
        } else if (!animate) {
            updateVisibility(false);
        }
    }

    private void updateVisibility(boolean animate) {
        if (progressBar.getParent() != this) {
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        View emptyView = findEmptyView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible;
            if (child == progressBar) {
                visible = !contentShown;
            } else if (child == emptyView) {
                visible = contentShown && contentEmpty;
            } else {
                visible = contentShown && !(contentEmpty && emptyView != null);
            }
            setChildVisible(child, visible, animate);
        }
    }

    private View findEmptyView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == android.R.id.empty) {
                return child;
            }
        }
        return null;
    }

    private void setChildVisible(View child, boolean visible, boolean animate) {
        int visibility = visible ? VISIBLE : GONE;
        if (child.getVisibility() == visibility) {
            return;
        }
        if (animate) {
            child.startAnimation(AnimationUtils.loadAnimation(getContext(),
                    visible ? android.R.anim.fade_in : android.R.anim.fade_out));
        } else {
            child.clearAnimation();
        }
        child.setVisibility(visibility);
    }
}
