/*
 * Draws a set of straight segments from a flat array of x,y floats, four floats per segment.
 * setPoints swaps in a new array slice and render maps that slice into a fresh buffer before
 * drawing. Both are synchronized, so a swap never interleaves with a draw.
 */
package com.qihoo.smarthome.sweeper.sdk.map.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class LinesShape extends BaseShape {

    private float[] mPoints;
    private int mOffset;
    private int mCount;
    private Paint mPaint;

    public LinesShape(Paint paint) {
        this(null, paint);
    }

    public LinesShape(float[] points, Paint paint) {
        mPoints = points;
        mOffset = 0;
        mCount = points != null ? points.length : 0;
        mPaint = paint;
    }

    /**
     * lines使用{@link Canvas#drawLines(float[], int, int, Paint)} 进行绘制，
     * 等价于
     * for (int i = offset; i < offset + count; i += 4) {
     *      canvas.drawLine(pts[i+0], pts[i+1], pts[i+2], pts[i+3], paint);
     * }
     * */
    public synchronized void setPoints(float[] pts, int offset, int count) {
        mPoints = pts;
        mOffset = offset;
        mCount = count;
    }

    @Override
    public RectF getBounds() {
        return new RectF();
    }

    @Override
    public synchronized void render(Canvas canvas) {
        if (mPoints == null || mCount <= 0) {
            return;
        }

        // mCount counts floats, so mapPoints gets mCount / 2 points: for mCount 8 that is four
        // points, which drawLines turns into two segments.
        float[] pts = new float[mCount];
        mapPoints(pts, 0, mPoints, mOffset, mCount / 2);
        canvas.drawLines(pts, 0, mCount, mPaint);
    }
}
