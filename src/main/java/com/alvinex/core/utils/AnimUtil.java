/*
 * Flips one view out and another in around the vertical axis, in two halves that run one after the
 * other. The old view turns from 0 to 90 degrees. When that animator ends, its listener hides the
 * old view, then shows the new view and turns it from -90 to 0 with an overshoot. The whole switch
 * therefore lasts twice the given time.
 */
package com.alvinex.core.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * view切换动画
 */

public class AnimUtil {

    /**
     * view 切换动画
     *
     * @param oldView 原本view
     * @param newView 要替换的view
     * @param time    动画时间
     */
    public static void FlipAnimatorXViewShow(final View oldView, final View newView, final long time) {
        // At 90 degrees the old view is edge-on and cannot be seen, so hiding it at the end of
        // this half shows no jump.
        final ObjectAnimator oldViewAnimator = ObjectAnimator.ofFloat(oldView, "rotationY", 0.0f, 90.0f);
        final ObjectAnimator newViewAnimator = ObjectAnimator.ofFloat(newView, "rotationY", -90, 0.0f);
        // Tension 2.0 swings the new view past 0 degrees and lets it settle back, which gives the
        // bounce at the end.
        newViewAnimator.setInterpolator(new OvershootInterpolator(2.0f));
        oldViewAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                oldView.setVisibility(View.GONE);
                // The new view's animator is started only from here, so the second half waits for
                // the first to finish.
                newViewAnimator.setDuration(time).start();
                newView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Only the first half is started directly; the second half follows from the listener
        // above.
        oldViewAnimator.setDuration(time).start();
    }
}
