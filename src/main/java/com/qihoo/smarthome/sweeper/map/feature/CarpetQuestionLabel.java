/*
 * Map shape that draws a bitmap icon above a map point and is tagged with an area id. The point is
 * kept in map coordinates and passed through mapPoints on every render, so the icon follows the
 * map as it moves. Nothing is drawn until setBitmap supplies a bitmap.
 */
package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.qihoo.smarthome.sweeper.sdk.map.shape.BaseShape;

public class CarpetQuestionLabel extends BaseShape {
    private Paint mPaint = new Paint();
    private int id;
    private PointF mCenterPoint; //地图会一直移动，所以不用固定的放置位置表示在地图中的位置，记录center点，才能始终跟着地图

    private int colorWhite = Color.parseColor("#ffffff");

    private Bitmap mBitmap;
    private RectF destRectF = new RectF();
    private int destWidth = 24;
    private int destHeight = 28;

    private RectF mBounds = new RectF();
    private float[] pt = new float[2];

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

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public RectF getBounds() {
        // The bounds collapse to the single centre point, a rectangle of zero size.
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
            // Converts the centre from map to screen coordinates in place, in the reused pt array.
            mapPoints(pt);
            drawBitmap(canvas, pt[0], pt[1]);
        }
    }

    public void drawBitmap(Canvas canvas, float x0, float y0) {
        if (mBitmap == null) {
            return;
        }

        // The icon is 48 by 56 pixels, centred horizontally on the point with its bottom edge on
        // it; for a point at (100, 200) the rectangle runs from (76, 144) to (124, 200).
        destRectF.set(x0 - destWidth, y0 - (destHeight * 2), x0 + destWidth, y0);

        // A null source rectangle scales the whole bitmap into destRectF.
        canvas.drawBitmap(mBitmap, null, destRectF, mPaint);
    }
}
