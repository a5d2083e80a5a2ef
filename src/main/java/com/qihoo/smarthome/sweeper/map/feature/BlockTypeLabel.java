/*
 * Draws a small map marker at a stored world point. Depending on whether a type icon is resolved
 * and on mShowSelected, the marker is a rounded white pill holding a check circle and the icon, a
 * white square holding only the icon, or just the check circle. Nothing is drawn until
 * setEditBlockArea(true) has been called. The icon is looked up by tag in bitmapList through
 * getTagBitmap and cached in mTagBitmap only when setTag or setBitmapList runs, so the tag given
 * to the constructor shows no icon until one of them is called. render passes the point to
 * mapPoints and then to numerationCore, and every drawn size derives from mTextSize.
 */
package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.qihoo.smarthome.sweeper.sdk.map.shape.BaseShape;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

/**
 * @describe 分区的类别，内容，编号等
 *
 */
public class BlockTypeLabel extends BaseShape {

    /**
     * Drawn in white and centered in the check circle by drawSelectView.
     */
    private final String selectStr = "√";

    private int mId;
    private String mTag;
    private PointF mCenterPoint;

    /**
     * Defaults to true; when false, a resolved icon is drawn alone in a square instead of in the
     * wide pill.
     */
    private boolean mShowSelected = true;
    private boolean mSweepSelected;
    private Bitmap[] bitmapList;
    /**
     * Cached result of getTagBitmap; null selects the plain check-circle layout in numerationCore.
     */
    private Bitmap mTagBitmap;
    private boolean isEditable;
    /**
     * Base unit for every drawn size: the circle radius, the pill half-height and the corner
     * radius, with the stroke at a quarter of it. It stays 0 until setTextSize, which leaves every
     * shape zero sized.
     */
    private float mTextSize;

    private boolean Editing;

    private boolean editTypeEnable;
    private boolean editBlockArea;

    /**
     * Reused buffer for the point handed to mapPoints on each render, so no array is allocated per
     * frame.
     */
    private float[] pt;
    private RectF mBounds;
    private RectF selectRectF;
    private RectF typeBitmapRect;
    private Paint mCirclePaint;
    private TextPaint mSelectTextPaint;
    private int colorWhite = Color.parseColor("#ffffff");

    /**
     * @param id          分区编号
     * @param tag         分区类别
     * @param centerPoint 分区编号显示位置
     */
    public BlockTypeLabel(int id, String tag, PointF centerPoint) {
        selectRectF = new RectF();
        typeBitmapRect = new RectF();
        mBounds = new RectF();

        pt = new float[2];

        selectTextRectF = new RectF();

        mCirclePaint = new Paint();
        mSelectTextPaint = new TextPaint();

        mId = id;
        mTag = tag;
        mCenterPoint = centerPoint;

        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(colorWhite);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mSelectTextPaint.setAntiAlias(true);
        mSelectTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectTextPaint.setColor(Color.WHITE);
    }

    public void setTag(String tag) {
        this.mTag = tag;
        mTagBitmap = getTagBitmap(mTag);
    }

    public void setBitmapList(Bitmap[] bitmapList) {
        this.bitmapList = bitmapList;
        mTagBitmap = getTagBitmap(mTag);
    }

    public void setEditBlockArea(boolean editBlockArea) {
        this.editBlockArea = editBlockArea;
    }

    /**
     * Returns null when no list is set or the list is empty, and for any tag outside the five
     * checked; both carpet tags share slot 0. TextUtils.equals treats a null tag as unequal to
     * each name, so a null tag also yields null.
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
        }
        return null;
    }

    public boolean isSweepSelected() {
        return mSweepSelected;
    }

    public void setSweepSelected(boolean selected) {
        this.mSweepSelected = selected;
    }

    public void setTextSize(float size) {
        this.mTextSize = size;
    }

    public void setShowSelected(boolean showSelected) {
        mShowSelected = showSelected;
    }

    public boolean isEditing() {
        return Editing;
    }

    public void setEditing(boolean editing) {
        Editing = editing;
    }

    public boolean isEditTypeEnable() {
        return editTypeEnable;
    }

    public void setEditTypeEnable(boolean editTypeEnable) {
        this.editTypeEnable = editTypeEnable;
    }

    @Override
    public boolean isEditable() {
        return isEditable;
    }

    @Override
    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    @Override
    public RectF getBounds() {
        // Zero-area rect at the center point; the same mBounds instance is returned on every call
        // and overwritten by the next one.
        mBounds.set(mCenterPoint.x, mCenterPoint.y, mCenterPoint.x, mCenterPoint.y);
        return mBounds;
    }

    @Override
    public void render(Canvas canvas) {
        if (mCenterPoint != null) {

            pt[0] = mCenterPoint.x;
            pt[1] = mCenterPoint.y;
            // pt is changed in place, so numerationCore receives whatever mapPoints leaves in it.
            mapPoints(pt);
            //核心代码
            numerationCore(canvas, pt[0], pt[1]);
        }
    }

    public void setScreenPoint(PointF screenPoint) {
        if (screenPoint != null) {
            mCenterPoint = GeomUtils.convertToWorldSpace(getMatrix(), screenPoint);
        }
    }

    public void numerationCore(Canvas canvas, float startX, float startY) {
        // Outside edit-block mode nothing is drawn, not even the plain numbered circle.
        if (!editBlockArea) {
            return;
        }
        // Example with mTextSize 20: strokeWidth is 5, the pill spans startX-40..startX+40 by
        // startY-20..startY+20, the check circle is centered at (startX-20, startY) with radius
        // 20, and the icon fills startX+5..startX+35 by startY-15..startY+15.
        float strokeWidth = mTextSize / 4;
        if (mTagBitmap != null && mShowSelected) {
            //外边框
            selectRectF.set(startX - mTextSize * 4 / 2, startY - mTextSize, startX + mTextSize * 4 / 2, startY + mTextSize);
            mCirclePaint.setColor(colorWhite);
            canvas.drawRoundRect(selectRectF, mTextSize, mTextSize, mCirclePaint);
            //画点击圆圈，文字
            drawSelectView(canvas, selectRectF.left + mTextSize, selectRectF.top + mTextSize, mTextSize, strokeWidth, mSweepSelected);
            //画显示的图标
            typeBitmapRect.set(selectRectF.left + mTextSize * 2 + strokeWidth
                    , selectRectF.top + strokeWidth, selectRectF.right - strokeWidth, selectRectF.bottom - strokeWidth);
            canvas.drawBitmap(mTagBitmap, null, typeBitmapRect, mCirclePaint);
        } else if (mTagBitmap != null) {//不显示编辑，只显示图标
            //画显示的图标
            selectRectF.set(startX - mTextSize, startY - mTextSize, startX + mTextSize, startY + mTextSize);
            mCirclePaint.setColor(colorWhite);
            canvas.drawRoundRect(selectRectF, mTextSize, mTextSize, mCirclePaint);

            typeBitmapRect.set(selectRectF.left + strokeWidth, selectRectF.top + strokeWidth, selectRectF.right - strokeWidth, selectRectF.bottom - strokeWidth);
            canvas.drawBitmap(mTagBitmap, null, typeBitmapRect, mCirclePaint);
        } else {//分区编号
            //外边框
            selectRectF.set(startX - mTextSize , startY - mTextSize, startX + mTextSize , startY + mTextSize );
            //画点击圆圈，文字
            drawSelectView(canvas, selectRectF.left + mTextSize, selectRectF.top + mTextSize, mTextSize, strokeWidth, mSweepSelected);
        }
    }

    RectF selectTextRectF;

    public void drawSelectView(Canvas canvas, float startX, float startY, float radius, float strokeWidth, boolean selected) {
        mCirclePaint.setColor(colorWhite);
        // Outer white disk; the colored disk drawn over it at radius minus strokeWidth leaves a
        // white ring strokeWidth wide.
        canvas.drawCircle(startX, startY, radius, mCirclePaint);

        if (selected) {
            // The fill depends only on the selected argument, which numerationCore sets from
            // mSweepSelected.
            mCirclePaint.setColor(Color.parseColor("#6236FF"));
        } else {
            mCirclePaint.setColor(Color.parseColor("#cccccc"));
        }
        canvas.drawCircle(startX, startY, radius - strokeWidth, mCirclePaint);
        selectTextRectF.set(startX - radius, startY - radius, startX + radius, startY + radius);
        mSelectTextPaint.setTextSize(mTextSize);
        mSelectTextPaint.setColor(colorWhite);
        // The text paint aligns CENTER, so x is the circle's center, and getBaseline supplies the
        // baseline.
        canvas.drawText(selectStr, selectTextRectF.centerX(), getBaseline(mSelectTextPaint, selectTextRectF), mSelectTextPaint);
    }

    public float getBaseline(Paint paint, RectF rectF) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Moves the center down by half of top plus bottom so the glyphs sit vertically centered;
        // e.g. centerY 100, top -30 and bottom 8 give 100 + 15 - 4 = 111. The int cast drops any
        // fraction.
        return (int) (rectF.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2);
    }
}
