// Stand-in for MPAndroidChart (not served, a renderer): drag pans and two fingers zoom the
// chart through its touch matrix; a tap highlights the nearest value. The gesture listener hears
// each step before the view port takes the matrix.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * No GestureDetector is attached here, so double taps, long presses and flings never reach the
 * listener, and a drag stops on release, unlike MPAndroidChart, which detects these and lets a
 * drag decelerate.
 */
public class BarLineChartTouchListener extends ChartTouchListener<Chart<?>> {
    private static final int NONE = 0, DRAG = 1, PINCH = 2;

    private Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private final PointF mTouchStartPoint = new PointF();
    private final PointF mTouchPointCenter = new PointF();
    private float mSavedDist = 1f;
    private int mTouchMode = NONE;

    public BarLineChartTouchListener(Chart<?> chart, Matrix touchMatrix) {
        super(chart);
        mMatrix = touchMatrix;
    }

    /** The matrix a gesture builds; the view port takes it after each step. */
    public Matrix getMatrix() {
        return mMatrix;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSavedMatrix.set(mMatrix);
                mTouchStartPoint.set(event.getX(), event.getY());
                mTouchMode = NONE;
                mLastGesture = ChartGesture.NONE;
                if (listener != null) listener.onChartGestureStart(event, mLastGesture);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // With pinch zoom off, two fingers do nothing here, unlike MPAndroidChart, which
                // then zooms only the axis along which the fingers are farther apart.
                if (event.getPointerCount() >= 2 && mChart.isScaleEnabled() && mChart.isPinchZoomEnabled()) {
                    mSavedMatrix.set(mMatrix);
                    mSavedDist = spacing(event);
                    mTouchPointCenter.set((event.getX(0) + event.getX(1)) / 2f - mChart.getViewPortHandler().offsetLeft(),
                            (event.getY(0) + event.getY(1)) / 2f - mChart.getViewPortHandler().getContentRect().bottom);
                    mTouchMode = PINCH;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == PINCH && event.getPointerCount() >= 2) {
                    float scale = spacing(event) / mSavedDist;
                    float scaleX = mChart.isScaleXEnabled() ? scale : 1f;
                    float scaleY = mChart.isScaleYEnabled() ? scale : 1f;
                    mMatrix.set(mSavedMatrix);
                    mMatrix.postScale(scaleX, scaleY, mTouchPointCenter.x, mTouchPointCenter.y);
                    mLastGesture = ChartGesture.PINCH_ZOOM;
                    if (listener != null) listener.onChartScale(event, scaleX, scaleY);
                } else if (mTouchMode == DRAG || (mTouchMode == NONE && Math.hypot(event.getX() - mTouchStartPoint.x,
                        event.getY() - mTouchStartPoint.y) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop())) {
                    mTouchMode = DRAG;
                    mLastGesture = ChartGesture.DRAG;
                    if (mChart.isDragEnabled()) {
                        float dX = mChart.isDragXEnabled() ? event.getX() - mTouchStartPoint.x : 0f;
                        float dY = mChart.isDragYEnabled() ? event.getY() - mTouchStartPoint.y : 0f;
                        mMatrix.set(mSavedMatrix);
                        mMatrix.postTranslate(dX, dY);
                        if (listener != null) listener.onChartTranslate(event, dX, dY);
                    } else if (mChart.isHighlightPerDragEnabled()) {
                        mChart.highlightValue(mChart.getHighlightByTouchPoint(event.getX(), event.getY()), true);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mSavedMatrix.set(mMatrix);
                mTouchStartPoint.set(event.getX(remaining), event.getY(remaining));
                mTouchMode = DRAG;
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchMode == NONE) {
                    mLastGesture = ChartGesture.SINGLE_TAP;
                    if (listener != null) listener.onChartSingleTapped(event);
                    if (mChart.isHighlightPerTapEnabled()) {
                        Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                        // Tapping another value while one is highlighted clears the highlight
                        // here; MPAndroidChart instead moves the highlight to the tapped value and
                        // clears it only when the same value is tapped again.
                        mChart.highlightValue(mChart.getHighlighted() == null ? h : null, true);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = NONE;
                if (listener != null) listener.onChartGestureEnd(event, mLastGesture);
                break;
            default:
                break;
        }
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
