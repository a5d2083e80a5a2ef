/*
 * Lets the user draw, drag and delete one straight line on a map, drawn on top of the map's view.
 * The two endpoints live in world coordinates; render maps them to the screen through the layer
 * matrix and keeps the screen copies. calcDeleteIconPos and the delete-icon hit box read those
 * copies. onTouch sorts each press into start point, end point, segment or empty space, then moves
 * points by world-space deltas once the finger passes a 20-pixel slop. On release or cancel after
 * a drag it reports the line through OnLineAddedListener; a press on the delete icon reports
 * through OnLineDeleteListener.
 */
package com.qihoo.smarthome.sweeper.map_v2.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnLineAddedListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnLineDeleteListener;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

/**
 * Holds a single line whose endpoints are edited in place by touch and overwritten by setLine.
 */
public class DrawLineLayer extends MapLayer {

    /**
     * Which part of the line the current press grabbed, chosen on ACTION_DOWN and read on every
     * move.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_START = 1;
    private static final int TYPE_END = 2;
    private static final int TYPE_LINE = 3;

    private boolean isSingleDown = false;
    private boolean isDragging = false;

    //线的起点和终点，实际的坐标系
    private float[] startPt = new float[2];
    private float[] stopPt = new float[2];


    /**
     * World-space position of the last processed touch, so each move applies only the step since
     * the previous event.
     */
    private float[] prevPt = new float[2];

    /**
     * Compared against screen-space distances in onTouch, so this is measured in screen pixels
     * whatever the map zoom.
     */
    private float mTouchRadius = 50;    // 触摸点snap半径
    private float mDotRadius = 10;       // 点的半径
    private float mLineWidth = 6;       // 线宽
    private Paint mPaintLine = new Paint();
    private Paint mPaintCircleBackground = new Paint();
    private Paint mPaintCircleBorder = new Paint();
    /**
     * Screen rect of the delete icon as of the last render that drew it; ACTION_DOWN hit-tests
     * against it.
     */
    private RectF mBitmapBoundary = new RectF();
    private boolean mIsDeleteAction = false;

    /**
     * Screen-space copies of the endpoints written by render, which calcDeleteIconPos depends on.
     */
    private float[] _startPt = new float[2];
    private float[] _stopPt = new float[2];

    private int mTouchType = TYPE_NONE;

    private Bitmap mBitmapDelete;

    //按下时的屏幕坐标
    private float[] downPt = new float[2];

    /**
     * Finger travel in screen pixels from the press, frozen once dragging starts.
     */
    private float minMoveDist = 0;

    private OnLineAddedListener onLineAddedListener;
    private OnLineDeleteListener onLineDeleteListener;

    public DrawLineLayer() {
        String colorStr = "#FF4848";
        int color = Color.parseColor(colorStr);

        mPaintLine.setAntiAlias(true);
        mPaintLine.setColor(color);
        mPaintLine.setStrokeWidth(mLineWidth);
        mPaintLine.setStyle(Paint.Style.STROKE);
        // Dashes of 20 on and 20 off.
        PathEffect effects = new DashPathEffect(new float[]{20, 20}, 0);
        mPaintLine.setPathEffect(effects);


        mPaintCircleBackground.setAntiAlias(true);
        mPaintCircleBackground.setColor(0xffffffff);
        mPaintCircleBackground.setStyle(Paint.Style.FILL);

        mPaintCircleBorder.setAntiAlias(true);
        mPaintCircleBorder.setColor(color);
        // The endpoint rings use half the line width, 3 against 6.
        mPaintCircleBorder.setStrokeWidth(mLineWidth / 2);
        mPaintCircleBorder.setStyle(Paint.Style.STROKE);
    }

    /**
     * Copies the coordinates, so later edits to the passed PointF objects do not move the line.
     */
    public void setLine(PointF ptStart, PointF ptStop) {
        startPt[0] = ptStart.x;
        startPt[1] = ptStart.y;
        stopPt[0] = ptStop.x;
        stopPt[1] = ptStop.y;
        invalide();
    }

    /**
     * Returns a new PointF each call, so callers cannot change the stored endpoint through it.
     */
    public PointF getStartPoint() {
        PointF pt = new PointF(startPt[0], startPt[1]);
        return pt;
    }

    public PointF getStopPoint() {
        PointF pt = new PointF(stopPt[0], stopPt[1]);
        return pt;
    }


    @Override
    public void render(Canvas canvas) {
        super.render(canvas);

        boolean existLine = false;

        // Endpoints closer than 0.001 on both axes count as no line, which is also the state of a
        // fresh layer with both points at the origin.
        if (Math.abs(startPt[0] - stopPt[0]) > 0.001 || Math.abs(startPt[1] - stopPt[1]) > 0.001) {
            existLine = true;
        }

        if (getVisiable() && existLine) {

            // 将世界坐标转换到屏幕坐标
            Matrix matrix = getMatrix();
            // Without a matrix nothing is drawn, and the screen copies and delete-icon rect keep
            // their previous values.
            if (matrix != null) {
                matrix.mapPoints(_startPt, startPt);
                matrix.mapPoints(_stopPt, stopPt);

                canvas.drawLine(_startPt[0], _startPt[1], _stopPt[0], _stopPt[1], mPaintLine);
                // Fills go first and rings after, so each border is stroked over its white dot.
                canvas.drawCircle(_startPt[0], _startPt[1], mDotRadius, mPaintCircleBackground);
                canvas.drawCircle(_stopPt[0], _stopPt[1], mDotRadius, mPaintCircleBackground);
                canvas.drawCircle(_startPt[0], _startPt[1], mDotRadius, mPaintCircleBorder);
                canvas.drawCircle(_stopPt[0], _stopPt[1], mDotRadius, mPaintCircleBorder);

                drawBitmapDelete(canvas);
            }
        }
    }

    public void setBitmapDelete(Bitmap bitmapDelete) {
        mBitmapDelete = bitmapDelete;
    }

    /**
     * Places a point leng away from the segment's midpoint, at a right angle to it. halfLeng
     * actually holds the full length. For start (100,0) and stop (0,0): detaX=100, detaY=0, length
     * 100, deltaX=0, deltaY=leng, giving (50, leng), straight below the midpoint.
     */
    private float[] calcDeleteIconPos(float leng) {
        float[] pos = new float[2];
        float detaX = 0;
        float detaY = 0;

        detaX = _startPt[0] - _stopPt[0];
        detaY = _startPt[1] - _stopPt[1];

        float halfLeng = (float) Math.sqrt(detaX * detaX + detaY * detaY);

        float deltaX = 0, deltaY = 0;
        float X = 0, Y = 0;

        deltaX = detaY / halfLeng * leng;
        deltaY = detaX / halfLeng * leng;

        // 线段中点沿法线方向偏移leng
        X = _stopPt[0] + detaX / 2 - deltaX;
        Y = _stopPt[1] + detaY / 2 + deltaY;

        pos[0] = X;
        pos[1] = Y;

        return pos;
    }

    /**
     * 绘制删除按钮
     *
     * @param canvas
     */
    private void drawBitmapDelete(Canvas canvas) {
        // With no bitmap set, nothing is drawn and the hit rect is never updated.
        if (mBitmapDelete == null) return;

        // Using the icon height as the offset keeps the centered icon off the line.
        float[] pos = calcDeleteIconPos(mBitmapDelete.getHeight());
        if (pos.length >= 2) {
            float deltaX = mBitmapDelete.getWidth() * 1.0f / 2;
            float deltaY = mBitmapDelete.getHeight() * 1.0f / 2;

            canvas.drawBitmap(mBitmapDelete, pos[0] - deltaX, pos[1] - deltaY, null);
            mBitmapBoundary.set(pos[0] - deltaX,
                    pos[1] - deltaY,
                    pos[0] - deltaX + mBitmapDelete.getWidth(),
                    pos[1] - deltaY + mBitmapDelete.getHeight());
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        boolean shouldBlock = false;

        if (getVisiable()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // A press that starts on the delete icon is remembered for the whole gesture
                    // and decides the delete callback on release.
                    mIsDeleteAction = mBitmapBoundary.contains(event.getX(), event.getY());
                    downPt = new float[]{event.getX(), event.getY()};
                    minMoveDist = 0;

                    isSingleDown = true;
                    isDragging = false;


                    {
                        prevPt = GeomUtils.convertToWorldSpace(getMatrix(), downPt);

                        // These locals hide the fields of the same name; the fields keep the
                        // values from the last render.
                        float[] _startPt = GeomUtils.convertToScreenSpace(getMatrix(), startPt);
                        float[] _stopPt = GeomUtils.convertToScreenSpace(getMatrix(), stopPt);

                        float distToLastPoint = GeomUtils.getDistance(downPt[0], downPt[1], _startPt[0], _startPt[1]);
                        // The start point wins over the end point, and both win over the segment,
                        // when the touch radii overlap.
                        if (distToLastPoint < mTouchRadius) {
                            CLog.e("点中了起点...");
                            mTouchType = TYPE_START;
                        } else if (GeomUtils.getDistance(downPt[0], downPt[1], _stopPt[0], _stopPt[1]) < mTouchRadius) {
                            CLog.e("点中了终点...");
                            mTouchType = TYPE_END;
                        } else if (GeomUtils.GetNearestDistance(_startPt[0], _startPt[1], _stopPt[0], _stopPt[1], downPt[0], downPt[1]) < mTouchRadius) {
                            CLog.e("点中了线段...");
                            mTouchType = TYPE_LINE;
                        } else {
                            CLog.e("点中线外边了...");
                            mTouchType = TYPE_NONE;
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    // Travel is measured only until dragging starts, so a drag that comes back
                    // near the press point keeps going.
                    if (isDragging != true) {
                        minMoveDist = GeomUtils.getDistance(downPt[0], downPt[1], event.getX(), event.getY());
                    }
                    if (isSingleDown && minMoveDist > 20) {

                        if (isDragging != true) {
                            // On the first real move, a press in empty space collapses both ends
                            // to the press point to start a new line. A press on an endpoint snaps
                            // that endpoint to the finger. A segment grab leaves the shape as it
                            // is.
                            isDragging = true;
                            switch (mTouchType) {
                                case TYPE_NONE:
                                    startPt[0] = stopPt[0] = prevPt[0];
                                    startPt[1] = stopPt[1] = prevPt[1];
                                    break;
                                case TYPE_START:
                                    startPt[0] = prevPt[0];
                                    startPt[1] = prevPt[1];
                                    break;
                                case TYPE_END:
                                    stopPt[0] = prevPt[0];
                                    stopPt[1] = prevPt[1];
                                    break;
                                default:
                                    break;
                            }
                        }


                        float[] pt = new float[2];
                        pt[0] = event.getX();
                        pt[1] = event.getY();

                        float[] worldPt = GeomUtils.convertToWorldSpace(getMatrix(), pt);
                        float deltaX = worldPt[0] - prevPt[0];
                        float deltaY = worldPt[1] - prevPt[1];

                        // Example: a press at world (10,10) away from the line, then a move to
                        // (40,10): both ends become (10,10), then stop gains the delta 30 and
                        // lands at (40,10).
                        switch (mTouchType) {
                            case TYPE_NONE:
                                stopPt[0] += deltaX;
                                stopPt[1] += deltaY;
                                break;
                            case TYPE_START:
                                startPt[0] += deltaX;
                                startPt[1] += deltaY;

                                break;
                            case TYPE_END:
                                stopPt[0] += deltaX;
                                stopPt[1] += deltaY;

                                break;
                            case TYPE_LINE:
                                startPt[0] += deltaX;
                                startPt[1] += deltaY;

                                stopPt[0] += deltaX;
                                stopPt[1] += deltaY;

                                break;
                            default:
                                break;
                        }

                        // Storing the current point makes the next move's delta incremental rather
                        // than measured from the press.
                        prevPt[0] = worldPt[0];
                        prevPt[1] = worldPt[1];

                        invalide();
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    if (mIsDeleteAction) {
                        if (onLineDeleteListener != null) {
                            onLineDeleteListener.onDelete();
                        }
                    }
                    // A tap without the 20-pixel move does not report a line, even when it landed
                    // on the line.
                    if (isSingleDown && isDragging) {
                        performLineAddedAction();
                        invalide();
                    }
                    isSingleDown = false;
                    isDragging = false;
                    break;
                // Cancel is handled the same as release, so an edit that is already in progress is
                // still reported.
                case MotionEvent.ACTION_CANCEL:
                    if (mIsDeleteAction) {
                        if (onLineDeleteListener != null) {
                            onLineDeleteListener.onDelete();
                        }
                    }
                    if (isSingleDown && isDragging) {
                        performLineAddedAction();
                        invalide();
                    }
                    isSingleDown = false;
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // 多指触摸时取消拖动
                    isSingleDown = false;
                    isDragging = false;
                    break;
            }
            if (mIsDeleteAction) {
                shouldBlock = true;
            }
        } else {
            isSingleDown = false;
            isDragging = false;
        }
        // The event is consumed for a delete-icon press or an active single-finger drag; otherwise
        // it passes on to other handlers such as map panning.
        return shouldBlock || (isSingleDown && isDragging);
    }

    /**
     * Reports world-space copies of the endpoints.
     */
    private void performLineAddedAction() {
        if (onLineAddedListener != null) {
            onLineAddedListener.onLineAdded(new PointF(startPt[0], startPt[1]),
                    new PointF(stopPt[0], stopPt[1]));
        }
    }

    public OnLineAddedListener getOnLineAddedListener() {
        return onLineAddedListener;
    }

    public void setOnLineAddedListener(OnLineAddedListener onLineAddedListener) {
        this.onLineAddedListener = onLineAddedListener;
    }

    public void setOnLineDeleteListener(OnLineDeleteListener onLineDeleteListener) {
        this.onLineDeleteListener = onLineDeleteListener;
    }
}
