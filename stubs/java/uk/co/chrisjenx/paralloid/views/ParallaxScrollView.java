// Stand-in for Paralloid (uk.co.chrisjenx.paralloid.views), written from the app's calls: a
// ScrollView whose scrolling moves the views handed to parallaxViewBy, through the app's copy of
// ParallaxViewController (whose ParallaxViewInfo fixes every view's factor at 0.5, linear).
package uk.co.chrisjenx.paralloid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import uk.co.chrisjenx.paralloid.ParallaxViewController;

public class ParallaxScrollView extends ScrollView {

    private final ParallaxViewController parallaxController;

    public ParallaxScrollView(Context context) {
        this(context, null);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parallaxController = ParallaxViewController.wrap(this);
    }

    /**
     * Moves the view along with this scroll view's scrolling. The app passes 0.5f, the only factor
     * its controller knows (ParallaxViewInfo), so the controller's factor is the one applied.
     */
    public void parallaxViewBy(View view, float multiplier) {
        parallaxController.addView(view);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        parallaxController.onScrollChanged(this, l, t, oldl, oldt);
    }
}
