/*
 * Draws a bitmap marker standing on a point of the map. The point is kept in world space, and
 * render maps it to screen through mapPoints on each call before drawBitmap places the image.
 * Nothing is drawn until setBitmap supplies an image.
 */
package com.qihoo.smarthome.sweeper.map_v2.feature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.qihoo.smarthome.sweeper.sdk.map.shape.BaseShape;

public class CarpetQuestionLabel extends BaseShape {

    private int           id;
    private PointF        mCenterPoint;

    private Paint mPaint = new Paint();
    private int colorWhite = Color.parseColor("#ffffff");
    private RectF destRectF = new RectF();
    /**
     * destWidth acts as a half-width and destHeight as a half-height, so the drawn box is 48 by 56
     * units.
     */
    private int destWidth = 24;
    private int destHeight = 28;
    private RectF mBounds = new RectF();
    private float[] pt = new float[2];
    private Bitmap mBitmap;

    public CarpetQuestionLabel(int id, PointF centerPoint) {
        this.id = id;
        this.mCenterPoint = centerPoint;
        mPaint.setAntiAlias(true);
        mPaint.setColor(colorWhite);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public int getId() {
        return id;
    }

    public void setId(int val) {
        this.id = val;
    }

    @Override
    public RectF getBounds() {
        // A zero-size box at the point; one RectF is reused and overwritten on every call.
        mBounds.set(mCenterPoint.x, mCenterPoint.y, mCenterPoint.x, mCenterPoint.y);
        return mBounds;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    @Override
    public void render(Canvas canvas) {
        if (mCenterPoint != null) {
            pt[0] = mCenterPoint.x;
            pt[1] = mCenterPoint.y;
            mapPoints(pt);
            drawBitmap(canvas, pt[0], pt[1]);
        }
    }

    public void drawBitmap(Canvas canvas, float cx, float cy) {
        if (mBitmap == null) {
            return;
        }
        // The bitmap sits above the point, its bottom edge at cy
        destRectF.set(cx - destWidth, cy - destHeight * 2, cx + destWidth, cy);

        canvas.drawBitmap(mBitmap, null, destRectF, mPaint);
    }

}
