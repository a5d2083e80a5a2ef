/*
 * Draws, while block-area editing is on, a round badge at one point of the map, with an icon
 * chosen from a tag. The point is kept in world space: setScreenPoint converts a screen point into
 * it, and render maps it back through mapPoints before numerationCore draws. The icon is cached in
 * mTagBitmap and recomputed by both setTag and setBitmapList, so they can be called in either
 * order. Nothing is drawn until one of them has run after construction.
 */
package com.qihoo.smarthome.sweeper.map_v2.feature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.qihoo.smarthome.sweeper.sdk.map.shape.BaseShape;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

public class BlockTypeLabel extends BaseShape {

    private int           mId;
    private String        mTag;
    private PointF        mCenterPoint;

    private float mCircleWidth = 40;
    private Paint mCirclePaint = new Paint();
    private RectF bitmapRect = new RectF();

    private RectF mBounds = new RectF();
    private float[] pt = new float[2];
    private Bitmap mTagBitmap;
    private Bitmap[] bitmapList;

    private boolean editBlockArea;

    public BlockTypeLabel(int id, String tag, PointF centerPoint) {
        this.mId = id;
        this.mTag = tag;
        this.mCenterPoint = centerPoint;
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(Color.parseColor("#ffffff"));
        mCirclePaint.setStyle(Paint.Style.FILL);
    }

    public void setTag(String tag) {
        this.mTag = tag;
        mTagBitmap = getTagBitmap(tag);
    }

    public void setBitmapList(Bitmap[] bitmapList) {
        this.bitmapList = bitmapList;
        mTagBitmap = getTagBitmap(mTag);
    }

    public void setEditBlockArea(boolean isEdit) {
        this.editBlockArea = isEdit;
    }

    /**
     * Maps a tag to a slot of bitmapList: both carpet tags share slot 0, dinner uses 1, sofa 2 and
     * other 3. Any other tag, or a missing or empty list, gives null, so no badge is drawn. The
     * other tag needs a list that reaches index 3.
     */
    public Bitmap getTagBitmap(String tag) {
        if (bitmapList == null || bitmapList.length == 0) {
            return null;
        }
        if (TextUtils.equals(tag, "tag_carpet") || TextUtils.equals(tag, "tag_carpet_auto")) {
            return bitmapList[0];
        } else if (TextUtils.equals(tag, "tag_dinner")) {
            return bitmapList[1];
        } else if (TextUtils.equals(tag, "tag_sofa")) {
            return bitmapList[2];
        } else if (TextUtils.equals(tag, "tag_other")) {
            return bitmapList[3];
        } else {
            return null;
        }
    }

    @Override
    public RectF getBounds() {
        // A zero-size box at the centre point; the same RectF is reused and overwritten on every
        // call.
        mBounds.set(mCenterPoint.x, mCenterPoint.y, mCenterPoint.x, mCenterPoint.y);
        return mBounds;
    }

    @Override
    public void render(Canvas canvas) {
        if (mCenterPoint != null) {
            pt[0] = mCenterPoint.x;
            pt[1] = mCenterPoint.y;
            mapPoints(pt);
            numerationCore(canvas, pt[0], pt[1]);
        }
    }

    public void setScreenPoint(PointF point) {
        if (point != null) {
            mCenterPoint = GeomUtils.convertToWorldSpace(getMatrix(), point);
        }
    }

    int circleDivide = 10;
    public void numerationCore(Canvas canvas, float cx, float cy) {
        if (!editBlockArea) {
            return;
        }

        if (mTagBitmap != null) {
            canvas.drawCircle(cx, cy, mCircleWidth, mCirclePaint);
            // mCircleWidth acts as the radius, and the icon is inset by circleDivide on each side:
            // at (100, 200) the circle has radius 40 and the icon fills (70, 170) to (130, 230).
            bitmapRect.set(cx - mCircleWidth + circleDivide, cy - mCircleWidth + circleDivide, cx + mCircleWidth - circleDivide, cy + mCircleWidth - circleDivide);
            canvas.drawBitmap(mTagBitmap, null, bitmapRect, mCirclePaint);
        }
    }
}
