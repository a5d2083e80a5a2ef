/*
 * Extends CircleArea with a SweepArea record, area-type checks, and a delete icon shown above the
 * circle while it is editable and selected. render draws the icon and stores its bounds, or
 * empties those bounds when the icon is hidden, and onTouch tests the ACTION_DOWN point against
 * them. The pattern shader held here overrides CircleArea's null one, so render switches to the
 * bitmap colors once a shader is set.
 */
package com.qihoo.smarthome.sweeper.map_v2.feature;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.entity.ShapeCircle;
import com.qihoo.smarthome.sweeper.entity.SweepArea;

public class DeletableCircleArea extends CircleArea {
    private Bitmap mBitmapDelete;
    private BitmapShader mBitmapShader;
    private RectF mBitmapBoundary = new RectF();
    private boolean mIsDeleteAction = false;

    public boolean isDeleteAction() {
        return mIsDeleteAction;
    }

    /**
     * Lets callers set or clear the gesture flag outside of onTouch.
     */
    public void setDeleteAction(boolean isDelete) {
        mIsDeleteAction = isDelete;
    }

    private SweepArea mSweepArea;


    public DeletableCircleArea(ShapeCircle shape, SweepArea item, Bitmap mBitmapDelete) {
        super(shape);
        mSweepArea = item;
        this.mBitmapDelete = mBitmapDelete;
    }

    public SweepArea getSweepArea() {
        return mSweepArea;
    }

    public void setSweepArea(SweepArea sweepAreaModel) {
        mSweepArea = sweepAreaModel;
    }

    public void updateSweepArea() {
        if (mSweepArea != null) {
            // Passes the current bounding rectangle to setShapeCircle; until this is called, the
            // record keeps its previous shape.
            mSweepArea.setShapeCircle(this.getRect());
        }
    }

    public boolean isForbidArea() {
        // True for any "forbid" area, and also for a carpet-tagged area whose active value is one
        // of the three normal kinds; a null record gives false.
        if (mSweepArea != null && (TextUtils.equals(mSweepArea.getActive(), "forbid")
                || (TextUtils.equals(mSweepArea.getTag(),"tag_carpet")  && (
                        TextUtils.equals(mSweepArea.getActive(), "normal") ||
                                TextUtils.equals(mSweepArea.getActive(), "normal_circle") ||
                                TextUtils.equals(mSweepArea.getActive(), "normal_poly"))))) {
                return true;
        }
        return false;
    }
    public boolean isSweepArea() {
        // Only the circle variants of normal and depth count here; a null record gives false.
        if (mSweepArea != null && (TextUtils.equals(mSweepArea.getActive(), "normal_circle") || TextUtils.equals(mSweepArea.getActive(), "depth_circle"))) {
                return true;
        }
        return false;
    }

    public boolean contains(PointF point) {
        // Uses the same hit margin as the rectangle feature: bounds (0,0,100,100) are sorted and
        // then grown to (-300,-300,400,400).
        RectF boundary = new RectF(getBounds());
        boundary.sort();
        boundary.inset(-300, -300);
        CLog.e("bound=" + boundary);
        return boundary.contains(point.x, point.y);
    }

    @Override
    public void render(Canvas canvas) {
        super.render(canvas);
        if (isEditable() && mBitmapDelete != null && isSelected()) {
            float x = rectF.left + rectF.width() / 2 - mBitmapDelete.getWidth() / 2f;
            // The icon's top sits 1.5 icon heights above the circle's box, leaving a gap of half
            // an icon height.
            float y = rectF.top - mBitmapDelete.getHeight() * 1.5f;
            canvas.drawBitmap(mBitmapDelete, x, y, null);
            mBitmapBoundary.set(x, y, x + mBitmapDelete.getWidth(), y + mBitmapDelete.getHeight());
        } else {
            // Emptying the bounds means a DOWN cannot hit an icon that is no longer drawn, which
            // is why onTouch needs no selection check.
            mBitmapBoundary.setEmpty();
        }

    }

    /**
     * The delete gesture is fixed on ACTION_DOWN from the icon bounds of the last render. While it
     * is active every event is consumed, and only UP fires handleShapeClick. The flag stays
     * set until the next DOWN or CANCEL.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (isEditable()) {
            int actionMasked = event.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                mIsDeleteAction = mBitmapBoundary.contains(event.getX(), event.getY());
            } else if (actionMasked == MotionEvent.ACTION_UP) {
                if (mIsDeleteAction) {
                    handleShapeClick(this);
                }
            } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                mIsDeleteAction = false;
            }
            if (mIsDeleteAction) {
                return true;
            }
        }
        return super.onTouch(view, event);
    }

    public void setBitmapShader(BitmapShader shader) {
        mBitmapShader = shader;
    }

    @Override
    public BitmapShader getBitmapShader() {
        return mBitmapShader;
    }

}
