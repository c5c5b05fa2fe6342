// Stand-in for Paralloid (uk.co.chrisjenx.paralloid.graphics), written from the app's calls: a
// Drawable drawing a wrapped drawable shifted by a parallax offset (factor and transformer as for
// views); ParallaxHelper.scrollParallaxDrawableBy moves it.
package uk.co.chrisjenx.paralloid.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import uk.co.chrisjenx.paralloid.transform.LinearTransformer;
import uk.co.chrisjenx.paralloid.transform.Transformer;

public class ParallaxDrawable extends Drawable {

    private final Drawable wrapped;
    private final float factor;
    private final Transformer transformer;
    private int offsetX;
    private int offsetY;

    public ParallaxDrawable(Drawable wrapped, float factor) {
        this.wrapped = wrapped;
        this.factor = factor;
        this.transformer = new LinearTransformer();
    }

    public float getFactor() {
        return factor;
    }

    public Transformer getTransformer() {
        return transformer;
    }

    /** Shifts the wrapped drawable up/left by this offset. */
    public void setParallaxOffset(int x, int y) {
        if (x != offsetX || y != offsetY) {
            offsetX = x;
            offsetY = y;
            invalidateSelf();
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        wrapped.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipRect(getBounds());
        canvas.translate(-offsetX, -offsetY);
        wrapped.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }
}
