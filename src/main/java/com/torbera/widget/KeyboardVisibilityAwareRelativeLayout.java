package com.torbera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * A RelativeLayout that tells its listeners when the soft keyboard comes up or goes away. With the
 * keyboard shown the window resizes, so the height this layout is offered shrinks; when it is
 * hidden the height grows back.
 */
public class KeyboardVisibilityAwareRelativeLayout extends RelativeLayout {

	public interface KeyboardVisibilityChangedListener {
		void onKeyboardShown();

		void onKeyboardHidden();
	}

	public final List<KeyboardVisibilityChangedListener> listeners = Lists.newArrayList();

	public KeyboardVisibilityAwareRelativeLayout(Context context) {
		super(context);
	}

	public KeyboardVisibilityAwareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardVisibilityAwareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
		int actualHeight = getHeight();

		// Nothing is known before the first layout (height 0).
		if (actualHeight > 0 && actualHeight > proposedHeight) {
			for (KeyboardVisibilityChangedListener listener : listeners) {
				listener.onKeyboardShown();
			}
		} else if (actualHeight > 0 && actualHeight < proposedHeight) {
			for (KeyboardVisibilityChangedListener listener : listeners) {
				listener.onKeyboardHidden();
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
