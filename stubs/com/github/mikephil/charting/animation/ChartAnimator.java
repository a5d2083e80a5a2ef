// Stand-in for MPAndroidChart (not served, a renderer): the x/y phases (0..1) that an animation
// of the chart moves and the renderers scale by.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private final ValueAnimator.AnimatorUpdateListener listener;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animate(durationMillisX, true);
        animate(durationMillisY, false);
    }

    private void animate(int duration, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            if (x) mPhaseX = (float) animation.getAnimatedValue();
            else mPhaseY = (float) animation.getAnimatedValue();
            // Both animators call the listener on every frame here; MPAndroidChart adds it only to
            // the one with the longer duration.
            listener.onAnimationUpdate(animation);
        });
        animator.start();
    }
}
