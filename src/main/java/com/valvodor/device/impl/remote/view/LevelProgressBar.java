/*
 * Draws a rounded grey track and a blue fill whose width is shownLevel / levels of the view.
 * setCurrentLevel clamps the target to 0..levels and stores it. It then animates shownLevel toward
 * the target, first cancelling any running animation so two never compete; each frame redraws.
 * Because animMaxTime defaults to 0, setCurrentLevel jumps straight to the target unless
 * setAnimMaxTime was called first.
 */
package com.valvodor.device.impl.remote.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar split into levels (one per remote being tried), filled up to the current level. A change of
 * level is animated for animMaxTime ms per level passed.
 */
public class LevelProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int levels = 1;
    private int currentLevel = 0;
    private int animMaxTime = 0;
    private float shownLevel = 0;
    private ValueAnimator animator;

    public LevelProgressBar(Context context) {
        this(context, null);
    }

    public LevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E6E6E6"));
        levelPaint.setColor(Color.parseColor("#2F80ED"));
    }

    public void setLevels(int levels) {
        // At least one level, so onDraw never divides by zero.
        this.levels = Math.max(levels, 1);
        invalidate();
    }

    public void setCurrentLevel(int currentLevel) {
        int target = Math.max(0, Math.min(currentLevel, levels));
        this.currentLevel = target;
        if (animator != null) {
            animator.cancel();
        }
        // The duration grows with the distance still to cover, counted from the shown value, not
        // the last target. Example: from a shown 1.5 to 4 at 200 ms per level gives 2.5 × 200 =
        // 500 ms; zero distance or time skips the animator.
        long duration = (long) (Math.abs(target - shownLevel) * animMaxTime);
        if (duration <= 0) {
            shownLevel = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(shownLevel, target);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            shownLevel = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setAnimMaxTime(int animMaxTime) {
        this.animMaxTime = Math.max(animMaxTime, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 160 × 6 dp, kept within the limits the parent sets.
        setMeasuredDimension(resolveSize((int) (160 * density), widthMeasureSpec),
                resolveSize((int) (6 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        rect.right = getWidth() * shownLevel / levels;
        canvas.drawRoundRect(rect, radius, radius, levelPaint);
    }
}
