/*
 * Base gesture listener that turns detector callbacks into map actions: drags become translations,
 * pinches become clamped per-event scale steps, a double-tap starts a zoom-in animation, and a
 * fling starts a fling animation. These actions go through overridable hooks that do nothing here,
 * so a subclass decides what translating, scaling and animating mean. The mIsScaling and
 * mIsScrolling flags record what the current gesture has done and are reset on each down.
 */
package com.qihoo.smarthome.sweeper.sdk.map;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;

/**
 * 处理触摸事件的类，实现 GestureDetector.OnGestureListener、
 * GestureDetector.OnDoubleTapListener、ScaleGestureDetector.OnScaleGestureListener
 */
public class MyOnGestureListener implements GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {
    private static final String TAG = "MyOnGestureListener";

    protected boolean mIsScaling = false;
    protected boolean mIsScrolling = false;
    protected int mPointerCount = 0;

    /**
     * mScroller drives fling motion and mMyScroller computes spring-back offsets; subclasses use
     * both.
     */
    protected OverScroller mScroller;
    protected MyOverScroller mMyScroller;

    public MyOnGestureListener(Context context) {
        mScroller = new OverScroller(context);
        mMyScroller = new MyOverScroller();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    /**
     * 设置现在地图的手指数
     */
    public void setPointerCount(int pointerCount) {
        mPointerCount = pointerCount;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Acts only on the up of the second tap, and not if a pinch has already run in this
        // gesture.
        if ((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            if (!mIsScaling) {
                startScaleMap(1.1f);
            }
        }

        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each new touch stops any running fling, zoom or spring-back and clears the gesture
        // flags.
        cancel();
        mIsScaling = false;
        mIsScrolling = false;
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation() ;
        }

        // On a down, GestureDetector returns this value, and onTouch passes it on, so true lets
        // the view keep receiving the rest of the gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // GestureDetector gives the distance as previous minus current position, so negating it
        // yields the finger's movement.
        doTranslateMap(-distanceX, -distanceY);
        mIsScrolling = true;

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    // GestureDetector.OnGestureListener
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Clearing the flag hands bounds handling to the fling animation instead of onUp.
        mIsScrolling = false;
        if (!mIsScaling) {
            startFlingMap(e2.getX(), e2.getY(), velocityX, velocityY);
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleDiff = detector.getScaleFactor();

        // NaN or infinity returns false, which makes ScaleGestureDetector keep its previous span,
        // so the next factor is measured from the last accepted one.
        if (Float.isNaN(scaleDiff) || Float.isInfinite(scaleDiff)) {
            Log.e(TAG, "error currScaleFactor number " + scaleDiff);
            return false;
        }

        if (scaleDiff < 0f) {
            Log.e(TAG, "error currScaleFactor number " + scaleDiff);
            return true;
        }
        // Each event's factor is clamped to the range 0.8 to 1.1: a raw 1.3 becomes 1.1 and 0.5
        // becomes 0.8, which limits how far a single event can zoom.
        if (scaleDiff < 0.8f) {
            scaleDiff = 0.8f;
        } else if (scaleDiff > 1.1f) {
            scaleDiff = 1.1f;
        }

        PointF scaleCenter = computeScaleCenter(detector);
        doScaleMap(scaleDiff, scaleCenter.x, scaleCenter.y);

        mIsScaling = true;
        return true;
    }

    public PointF computeScaleCenter(ScaleGestureDetector detector) {
        return new PointF(0, 0);
    }

    public void startScaleMap(float scaleFactor) {
    }

    public void startFlingMap(float startX, float startY, float velocityX, float velocityY) {
    }

    public void startSpringBackMap() {
    }

    public void cancel() {
    }

    public void doTranslateMap(float distanceX, float distanceY) {
    }

    public void doScaleMap(float currScaleFactor, float centerX, float centerY) {
    }

    public boolean onUp(MotionEvent e) {
        return true;
    }
}
