/*
 * An ImageView that draws a filled circle with a translucent ring behind its image, and widens the
 * ring while pressed. onSizeChanged fixes the center and radii from the view size. setPressed
 * swaps the fill color and runs an ObjectAnimator on the animationProgress property, whose setter
 * redraws, so onDraw adds the current progress to the ring radius on each frame.
 */
package com.torbera.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.torbera.wannasurf.R;

public class CircleButton extends ImageView {
	private int strokeWidth;
	private int radius;
	private int ringRadius;
	private int centerX;
	private int centerY;
	private int pressedColor;
	private Paint fillPaint;
	private Paint ringPaint;
	private int color = 0xff000000;
	private float animationProgress;
	private ObjectAnimator progressAnimator;

	public CircleButton(Context context) {
		super(context);
		initialize(context, null);
	}

	public CircleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs);
	}

	public CircleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (fillPaint != null) {
			fillPaint.setColor(pressed ? pressedColor : color);
		}
		if (pressed) {
			// A press grows the ring from wherever it currently is up to strokeWidth, so pressing
			// during a release animation continues smoothly; release always runs from strokeWidth
			// back to 0.
			progressAnimator.setFloatValues(animationProgress, strokeWidth);
			progressAnimator.start();
		} else {
			progressAnimator.setFloatValues(strokeWidth, 0f);
			progressAnimator.start();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The ring is drawn first and the fill over it, then super.onDraw, so the image sits on
		// top of both.
		canvas.drawCircle(centerX, centerY, ringRadius + animationProgress, ringPaint);
		canvas.drawCircle(centerX, centerY, radius - strokeWidth, fillPaint);
		// Draw Image here
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w / 2;
		centerY = h / 2;
		radius = Math.min(w, h) / 2;
		// E.g. a 60x48 view with strokeWidth 8 gives radius 24, fill radius 16 and ring radius 24
		// - 8 - 4 = 12. At rest the 8-wide ring spans 8..16 and is hidden under the fill. At full
		// progress it spans 16..24 and reaches the view edge.
		ringRadius = radius - strokeWidth - strokeWidth / 2;
	}

	/**
	 * These accessors are what the ObjectAnimator reaches through the property name
	 * "animationProgress", so renaming them stops the animation.
	 */
	public float getAnimationProgress() {
		return animationProgress;
	}

	public void setAnimationProgress(float value) {
		this.animationProgress = value;
		invalidate();
	}

	private void initialize(Context context, AttributeSet attrs) {
		setFocusable(true);
		setScaleType(ScaleType.CENTER_INSIDE);
		setClickable(true);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setStyle(Paint.Style.STROKE);
		strokeWidth = (int)TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleButton);
			// Attributes are read by index, 0 for color and 1 for stroke width, in the
			// CircleButton styleable; an absent stroke width keeps the 4dp default.
			color = array.getColor(0, 0xff000000);
			strokeWidth = (int)array.getDimension(1, strokeWidth);
			array.recycle();
		}
		setColor(color);
		ringPaint.setStrokeWidth(strokeWidth);
		int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
		// Created with 0 to 0; setPressed replaces both values before each start.
		progressAnimator = ObjectAnimator.ofFloat(this, "animationProgress", 0, 0);
		progressAnimator.setDuration(duration);
	}

	public void setColor(int color) {
		this.color = color;
		// Each RGB channel is brightened by 10, capped at 255, and alpha is kept; e.g. 0xff102030
		// becomes 0xff1a2a3a.
		this.pressedColor = Color.argb(
				Math.min(0xff, Color.alpha(this.color)),
				Math.min(0xff, Color.red(this.color) + 10),
				Math.min(0xff, Color.green(this.color) + 10),
				Math.min(0xff, Color.blue(this.color) + 10));
		fillPaint.setColor(this.color);
		ringPaint.setColor(this.color);
		// setAlpha after setColor overrides the color's own alpha, so the ring is always drawn at
		// 75 of 255.
		ringPaint.setAlpha(75);
		invalidate();
	}
}
