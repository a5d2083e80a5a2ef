/*
 * Lets the user draw, move or reshape one dashed line segment on the map with a single finger, and
 * reports the result to a listener. The endpoints are kept in world coordinates; render maps them
 * through the layer matrix to draw the line and two ringed dots. onTouch classifies the down point
 * as start, end, line or empty space, begins dragging once the finger travels more than 20 px,
 * then shifts the chosen endpoints by each world-space move delta. Lifting the finger after a drag
 * fires OnLineAddedListener, and a second finger or cancelEditLine ends the gesture without firing
 * it.
 */
package com.qihoo.smarthome.sweeper.map.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnLineAddedListener;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

public class DrawLineLayer extends MapLayer {
    /**
     * A drag needs both flags: isSingleDown is set on the first finger going down, and isDragging
     * only after the move threshold is passed.
     */
    private boolean isSingleDown = false;
    private boolean isDragging = false;
    // 起点、终点
    private float[] startPt = new float[2], stopPt = new float[2];
    // 上次移动的位置
    private float[] prevPt = new float[2];
    /**
     * Compared with distances between screen points, so this radius is in screen pixels and does
     * not change with zoom.
     */
    private float mTouchRadius = 50; // 点击精度
    private float mDotRadius = 10; // 圆点半径
    private float mLineWidth = 6.0f; // 线宽
    private Paint mPaintLine = new Paint(); // 线画笔
    private Paint mPaintCircleBackground = new Paint(); // 圆画笔
    private Paint mPaintCircleBorder = new Paint(); // 圆画笔

    /**
     * Scratch buffers reused by each render so drawing allocates no new arrays.
     */
    private float[] _startPt = new float[2]; // 屏幕坐标
    private float[] _stopPt = new float[2]; // 屏幕坐标

    private static final int TYPE_NONE = 0;
    private static final int TYPE_START = 1;
    private static final int TYPE_END = 2;
    private static final int TYPE_LINE = 3;
    /**
     * Decided once on ACTION_DOWN and kept for the whole gesture.
     */
    private int mTouchType = TYPE_NONE;
    // 手指点击屏幕时刻的坐标
    private float[] downPt = new float[2];
    /**
     * Screen distance from the down point; it stops updating once dragging starts.
     */
    private float minMoveDist = 0;

    private OnLineAddedListener onLineAddedListener;

    public DrawLineLayer() {
        int lineColor = Color.parseColor("#FF4848");

        mPaintLine.setAntiAlias(true);
        mPaintLine.setColor(lineColor);
        mPaintLine.setStrokeWidth(mLineWidth);
        mPaintLine.setStyle(Paint.Style.STROKE);
        mPaintLine.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));

        mPaintCircleBackground.setAntiAlias(true);
        mPaintCircleBackground.setColor(Color.WHITE);
        mPaintCircleBackground.setStyle(Paint.Style.FILL);

        mPaintCircleBorder.setAntiAlias(true);
        mPaintCircleBorder.setColor(lineColor);
        mPaintCircleBorder.setStrokeWidth(mLineWidth);
        mPaintCircleBorder.setStyle(Paint.Style.STROKE);
    }

    /**
     * Clears the gesture flags, so moves do nothing until the next down and the following up fires
     * no listener.
     */
    public void cancelEditLine() {
        isSingleDown = false;
        isDragging = false;
    }

    public void setLine(PointF start, PointF stop) {
        startPt[0] = start.x;
        startPt[1] = start.y;
        stopPt[0] = stop.x;
        stopPt[1] = stop.y;
        invalide();
    }

    public PointF getStartPoint() {
        return new PointF(startPt[0], startPt[1]);
    }

    public PointF getStopPoint() {
        return new PointF(stopPt[0], stopPt[1]);
    }

    @Override
    public void render(Canvas canvas) {
        super.render(canvas);

        // Nothing is drawn while both endpoints coincide within 0.001 on both axes, for example
        // the initial (0,0)-(0,0).
        boolean hasExtent = Math.abs(startPt[0] - stopPt[0]) > 0.001 || Math.abs(startPt[1] - stopPt[1]) > 0.001;
        if (!getVisiable() || !hasExtent) {
            return;
        }

        // 画直线
        Matrix matrix = getMatrix();
        // Each border is drawn after its fill so the ring sits on top of the white dot.
        if (null != matrix) {
            // 起点
            matrix.mapPoints(_startPt, startPt);
            // 终点
            matrix.mapPoints(_stopPt, stopPt);
            canvas.drawLine(_startPt[0], _startPt[1], _stopPt[0], _stopPt[1], mPaintLine);
            // 画圆 起点
            canvas.drawCircle(_startPt[0], _startPt[1], mDotRadius, mPaintCircleBackground);
            // 画圆 终点
            canvas.drawCircle(_stopPt[0], _stopPt[1], mDotRadius, mPaintCircleBackground);
            // 画圆 起点 边框
            canvas.drawCircle(_startPt[0], _startPt[1], mDotRadius, mPaintCircleBorder);
            // 画圆 终点 边框
            canvas.drawCircle(_stopPt[0], _stopPt[1], mDotRadius, mPaintCircleBorder);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // When the layer is hidden, events are not processed and only the current drag state is
        // reported.
        if (!getVisiable()) {
            return isSingleDown && isDragging;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downPt = new float[]{event.getX(), event.getY()};
                minMoveDist = 0;
                isSingleDown = true;
                isDragging = false;

                prevPt = GeomUtils.convertToWorldSpace(getMatrix(), downPt);
                float[] tempPtStart = GeomUtils.convertToScreenSpace(getMatrix(), startPt);
                float[] tempPtStop = GeomUtils.convertToScreenSpace(getMatrix(), stopPt);

                // Tests run in order, so if both endpoints lie within 50 px of the touch, the
                // start point wins.
                if (GeomUtils.getDistance(downPt[0], downPt[1], tempPtStart[0], tempPtStart[1]) < mTouchRadius) {
                    CLog.e("点中了起点...");
                    mTouchType = TYPE_START;
                } else if (GeomUtils.getDistance(downPt[0], downPt[1], tempPtStop[0], tempPtStop[1]) < mTouchRadius) {
                    CLog.e("点中了终点...");
                    mTouchType = TYPE_END;
                } else if (GeomUtils.GetNearestDistance(tempPtStart[0], tempPtStart[1], tempPtStop[0], tempPtStop[1], downPt[0], downPt[1]) < mTouchRadius) {
                    CLog.e("点中了线段...");
                    mTouchType = TYPE_LINE;
                } else {
                    CLog.e("点中线外边了...");
                    mTouchType = 0;
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!isDragging) {
                    minMoveDist = GeomUtils.getDistance(downPt[0], downPt[1], event.getX(), event.getY());
                }

                // A move of 20 px or less counts as a tap, not a drag.
                if (isSingleDown && minMoveDist > 20) {
                    if (!isDragging) {
                        isDragging = true;

                        // At drag start the grabbed endpoint snaps to the down point, because
                        // prevPt has not moved since the down. With TYPE_NONE both endpoints snap
                        // there, so a new line grows from the touch point with only its end
                        // following the finger.
                        if (mTouchType == TYPE_NONE) {
                            startPt[0] = stopPt[0] = prevPt[0];
                            startPt[1] = stopPt[1] = prevPt[1];
                        } else if (mTouchType == TYPE_START) {
                            startPt[0] = prevPt[0];
                            startPt[1] = prevPt[1];
                        } else if (mTouchType == TYPE_END) {
                            stopPt[0] = prevPt[0];
                            stopPt[1] = prevPt[1];
                        }
                    }

                    // The delta is measured in world space; for example prevPt (10,10) and curPt
                    // (13,14) shift the chosen endpoints by (3,4).
                    float[] curPt = GeomUtils.convertToWorldSpace(getMatrix(),
                            new float[]{event.getX(), event.getY()});
                    float dx = curPt[0] - prevPt[0];
                    float dy = curPt[1] - prevPt[1];

                    if (mTouchType == TYPE_START) { // 移动起点
                        startPt[0] += dx;
                        startPt[1] += dy;
                    } else if (mTouchType == TYPE_END || mTouchType == TYPE_NONE) { // 移动终点
                        stopPt[0] += dx;
                        stopPt[1] += dy;
                    } else if (mTouchType == TYPE_LINE) { // 移动线段
                        startPt[0] += dx;
                        startPt[1] += dy;
                        stopPt[0] += dx;
                        stopPt[1] += dy;
                    }

                    prevPt[0] = curPt[0];
                    prevPt[1] = curPt[1];

                    invalide();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The listener is called only when a drag actually happened, never for a plain
                // tap.
                if (isSingleDown && isDragging) {
                    performLineAddedAction();
                    invalide();
                }

                isSingleDown = false;
                isDragging = false;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger ends the gesture without notifying the listener, and the line
                // stays where the last move left it.
                isSingleDown = false;
                isDragging = false;
                break;
            }
        }

        return isSingleDown && isDragging;
    }

    private void performLineAddedAction() {
        if (onLineAddedListener != null) {
            onLineAddedListener.onLineAdded(new PointF(startPt[0], startPt[1]), new PointF(stopPt[0], stopPt[1]));
        }
    }

    public OnLineAddedListener getOnLineAddedListener() {
        return onLineAddedListener;
    }

    public void setOnLineAddedListener(OnLineAddedListener onLineAddedListener) {
        this.onLineAddedListener = onLineAddedListener;
    }
}
