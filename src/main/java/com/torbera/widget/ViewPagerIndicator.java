/*
 * Draws one dot per page of a ViewPager and fills the dot of the selected page. setViewPager links
 * the pager and reads its current page. The page count from the pager's adapter sizes the view in
 * onMeasure and places the dots in onDraw, and onPageSelected moves the filled dot.
 */
package com.torbera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.torbera.wannasurf.R;

/**
 * A row of page dots under a wizard: one dot per page of the pager's adapter, the current page's
 * dot filled, the others light.
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {
	ViewPager viewPager;
	int currentPage;

	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float spacing;

	public ViewPagerIndicator(Context context) {
		this(context, null);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		// The gap between dot edges is three radii; for example, 4 dp at density 2 is an 8 px
		// radius and a 24 px gap.
		spacing = 3 * radius;
		selectedPaint.setColor(getResources().getColor(R.color.primary));
		unselectedPaint.setColor(getResources().getColor(R.color.textHint));
	}

	/**
	 * Follows the pages of viewPager; its adapter must be set already, since it gives the number
	 * of dots.
	 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// The pager keeps a single page-change listener, so this replaces any listener set on it
		// before.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		// A new pager can change the dot count and so the width: requestLayout remeasures and
		// invalidate redraws.
		requestLayout();
		invalidate();
	}

	private int getPageCount() {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return 0;
		}
		return viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getPageCount();
		// Example: 3 pages, 8 px radius and no padding give a width of 3*16 + 2*24 = 96 and a
		// height of 4*8 = 32. Math.max keeps zero pages at padding only.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * spacing);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 4 * radius);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		// Returning at zero pages keeps rowWidth from going negative through count - 1.
		if (count == 0) {
			return;
		}
		// The dots are centred horizontally and vertically inside the padding.
		float rowWidth = count * 2 * radius + (count - 1) * spacing;
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			// In the 96 px example with no padding, left is 0 and the centres fall at 8, 48 and
			// 88.
			float centerX = left + radius + i * (2 * radius + spacing);
			canvas.drawCircle(centerX, centerY, radius, i == currentPage ? selectedPaint : unselectedPaint);
		}
	}

	/**
	 * Left empty, so the filled dot jumps on selection instead of moving during a drag.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
