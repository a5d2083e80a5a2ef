/*
 * Draws a circle with a caller-supplied Paint, mapping the centre through the inherited matrix at
 * render time. The radius is mapped only when zooming is enabled.
 */
package com.qihoo.smarthome.sweeper.sdk.map.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public class CircleShape extends BaseShape {
    private float[] mCenterPos = new float[2];
    private float mRadius = 1f;
    private Paint mPaint;
    /**
     * When false the radius is in pixels and stays the same size at every zoom; when true it is
     * mapped with the matrix.
     */
    private boolean mCanZoomRadius = false;

    private RectF bound = new RectF();
    private float[] temp = new float[2];

    public CircleShape(float cx, float cy, float radius, Paint paint) {
        super();
        mCenterPos[0] = cx;
        mCenterPos[1] = cy;
        mRadius = radius;
        // The Paint is stored, not copied, so setAlpha and setColor also change it for any other
        // holder of the same object.
        mPaint = paint;
    }

    public void setZoomRadius(boolean zoom) {
        mCanZoomRadius = zoom;
    }

    public void setX(float x) {
        mCenterPos[0] = x;
    }

    public void setY(float y) {
        mCenterPos[1] = y;
    }

    public float getX() {
        return mCenterPos[0];
    }

    public float getY() {
        return mCenterPos[1];
    }

    public float[] getPos() {
        // Returns the internal array, so writing to it moves the circle; getCenterPos returns a
        // detached copy instead.
        return mCenterPos;
    }

    public PointF getCenterPos() {
        return new PointF(mCenterPos[0], mCenterPos[1]);
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    public int getAlpha() {
        return mPaint.getAlpha();
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public int getColor() {
        return mPaint.getColor();
    }

    @Override
    public RectF getBounds() {
        // Computed in unmapped coordinates from the raw radius, whether or not zooming is on; the
        // same RectF is reused.
        bound.set(mCenterPos[0] - mRadius, mCenterPos[1] - mRadius, mCenterPos[0] + mRadius, mCenterPos[1] + mRadius);
        return bound;
    }


    @Override
    public void render(Canvas canvas) {
        // A zero or negative radius draws nothing.
        if (mRadius > 0) {
            mapPoints(temp, mCenterPos);
            float radius = mRadius;
            // mapRadius scales the radius by the matrix; e.g. a matrix scaling by 3 turns radius 5
            // into 15.
            if (mCanZoomRadius) radius = mapRadius(radius);
            canvas.drawCircle(temp[0], temp[1], radius, mPaint);
        }
    }
}
