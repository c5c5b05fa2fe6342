package com.torbera.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Fades views out (to GONE) and others in (to VISIBLE), e.g. a form and its loading indicator.
 */
public final class AnimUtils {
    private static final int DURATION = 200;

    private AnimUtils() {
    }

    public static void crossFade(View viewOut, View viewIn) {
        crossFadeAll(new View[]{viewOut}, new View[]{viewIn});
    }

    public static void crossFadeAll(View[] viewsOut, View[] viewsIn) {
        for (final View view : viewsOut) {
            view.animate().alpha(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
        for (View view : viewsIn) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            // The null listener drops a pending fade-out's GONE.
            view.animate().setListener(null).alpha(1f).setDuration(DURATION);
        }
    }
}
