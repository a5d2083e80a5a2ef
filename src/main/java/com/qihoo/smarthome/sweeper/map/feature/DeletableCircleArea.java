/*
 * Circle area linked to a SweepArea record, with a delete icon for editing. render draws the icon
 * above the circle when it is editable and selected, and records the icon's screen bounds in
 * mBitmapBoundary. onTouch hit-tests each DOWN against those bounds, consumes the gesture while
 * mIsDeleteAction is set, and reports the delete through handleShapeClick on UP. The SweepArea's
 * active value classifies the circle as a forbidden zone or a sweep area, and updateSweepArea
 * writes the edited shape back.
 */
package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.entity.ShapeCircle;
import com.qihoo.smarthome.sweeper.entity.SweepArea;

/**
 * 扫地区域
 */
public class DeletableCircleArea extends CircleArea {

    private RectF mBitmapBoundary = new RectF();

    private boolean mIsDeleteAction = false;

    private SweepArea mSweepArea;

    private Bitmap mBitmapDelete;

    public boolean isDeleteAction() {
        return mIsDeleteAction;
    }

    public void setDeleteAction(boolean mIsDeleteAction) {
        // Lets callers set or clear the flag outside a gesture; while the flag is set and the area
        // is editable, onTouch consumes every event.
        this.mIsDeleteAction = mIsDeleteAction;
    }

    public DeletableCircleArea(ShapeCircle mShapeCircle, SweepArea sweepArea, Bitmap mBitmapDelete) {
        super(mShapeCircle);
        this.mSweepArea = sweepArea;
        this.mBitmapDelete = mBitmapDelete;
    }


    public SweepArea getSweepArea() {
        return mSweepArea;
    }

    public void setSweepArea(SweepArea sweepArea) {
        this.mSweepArea = sweepArea;
    }

    public void updateSweepArea() {
        // Passes the bounding rectangle from getRect() as the circle shape; does nothing without a
        // SweepArea.
        if (mSweepArea != null)
            mSweepArea.setShapeCircle(getRect());
    }

    //禁区
    public boolean isForbidArea() {
        return mSweepArea != null && TextUtils.equals(mSweepArea.getActive(), "forbid");
    }

    //扫一下
    public boolean isSweepArea() {
        // Either circle sweep kind counts; a null or any other active value gives false.
        return mSweepArea != null && (TextUtils.equals(mSweepArea.getActive(), "normal_circle") || TextUtils.equals(mSweepArea.getActive(), "depth_circle"));
    }

    public boolean contains(PointF point) {
        RectF bounds = getBounds();
        // The copy keeps the shape's bounds untouched; the 300-unit margin widens a 200-unit box
        // to accept points across 800 units.
        RectF rectF = new RectF(bounds);
        rectF.sort();
        int g = 300;
        rectF.inset(-g, -g);
        CLog.e("bound=" + rectF);
        return rectF.contains(point.x, point.y);
    }

    @Override
    public void render(Canvas canvas) {
        super.render(canvas);

        if (isEditable() && mBitmapDelete != null && isSelected()) {
            float centerLineX = rectF.left + rectF.width() / 2.f;
            float startX = centerLineX - mBitmapDelete.getWidth() / 2.f;
            // The icon's top sits 1.2 icon heights above the box, which leaves a gap of 0.2
            // heights below the icon.
            float startY = rectF.top - mBitmapDelete.getHeight() * 1.2f;
            canvas.drawBitmap(mBitmapDelete, startX, startY, null);
            // Refreshed only while editable and selected; otherwise onTouch tests the bounds from
            // the last such render.
            mBitmapBoundary.set(
                    startX,
                    startY,
                    startX + mBitmapDelete.getWidth(),
                    startY + mBitmapDelete.getHeight()
            );
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (isEditable()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled press deletes nothing, now or on a later click.
                    mIsDeleteAction = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (mIsDeleteAction) {
                        // Delete is reported on UP, and only if the DOWN hit the icon.
                        handleShapeClick(this);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Only a DOWN inside the icon of a selected area starts a delete gesture; any
                    // other DOWN clears the flag.
                    mIsDeleteAction = mBitmapDelete != null && isSelected()
                            && mBitmapBoundary.contains(event.getX(), event.getY());
                    break;
            }

            // Consumes the whole gesture, so the base circle does not also react to it.
            if (mIsDeleteAction)
                return true;
        }

        return super.onTouch(v, event);
    }
}
