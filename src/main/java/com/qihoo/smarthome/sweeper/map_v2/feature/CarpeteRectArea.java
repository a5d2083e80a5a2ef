/*
 * A rectangle feature tied to a SweepArea record. When selected, it draws a delete icon centered
 * above its top edge and turns taps on that icon into handleShapeClick calls. render records where
 * the icon was drawn in mBitmapBoundary, and onTouch reads those bounds on the next ACTION_DOWN,
 * so a render must happen before a tap can hit the icon. updateSweepArea copies the current
 * rectangle back into the record.
 */
package com.qihoo.smarthome.sweeper.map_v2.feature;

import com.qihoo.smarthome.sweeper.map.feature.RectArea;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.entity.SweepArea;

public class CarpeteRectArea extends RectArea {
    private Bitmap mBitmapDelete;
    private BitmapShader mBitmapShader;
    private RectF mBitmapBoundary = new RectF();
    private SweepArea mSweepArea;
    private boolean mIsDeleteAction = false;

    public boolean isDeleteAction() {
        return mIsDeleteAction;
    }

    public CarpeteRectArea(RectF rectF, SweepArea sweepArea, Bitmap bitmapDelete) {
        super(rectF);
        mSweepArea = sweepArea;
        mBitmapDelete = bitmapDelete;
    }

    public SweepArea getSweepArea() {
        return mSweepArea;
    }

    public void setSweepArea(SweepArea sweepArea) {
        mSweepArea = sweepArea;
    }

    public void updateSweepArea() {
        if (mSweepArea != null) {
            // Write-back is explicit: the SweepArea keeps its old rectangle until this is called.
            mSweepArea.setRectF(this.getRect());
        }
    }

    public boolean isForbidArea() {
        // Only the "forbid" active value counts here; a null record yields false.
        if (mSweepArea != null && TextUtils.equals(mSweepArea.getActive(), "forbid")) {
            return true;
        }
        return false;
    }

    public boolean contains(PointF point) {
        // sort() orders left/right and top/bottom so the outward inset also works on flipped
        // rectangles; bounds (0,0,100,100) grow to (-300,-300,400,400).
        RectF boundary = new RectF(getBounds());
        boundary.sort();
        boundary.inset(-300, -300);
        CLog.e("bound=" + boundary);
        return boundary.contains(point.x, point.y);
    }

    private int type = 1;


    @Override
    public void render(Canvas canvas) {
        super.render(canvas);
        if (mBitmapDelete != null && isSelected()) {
            float x = rectF.left + rectF.width() / 2 - mBitmapDelete.getWidth() / 2f;
            // The icon's top sits 1.2 icon heights above the rectangle, leaving a gap of 0.2
            // heights. With a 40 px icon on a rectangle whose left is 100 and width is 200, it is
            // drawn at x 180 and y equal to top minus 48.
            float y = rectF.top - mBitmapDelete.getHeight() * 1.2f;
            canvas.drawBitmap(mBitmapDelete, x, y, null);
            mBitmapBoundary.set(x, y, x + mBitmapDelete.getWidth(), y + mBitmapDelete.getHeight());
        }

    }

    /**
     * The delete gesture is decided on ACTION_DOWN against the icon bounds from the last render.
     * While it is active every event is consumed and not passed to super, and only UP fires
     * handleShapeClick. The flag stays set until the next DOWN or CANCEL.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (isEditable()) {
            int actionMasked = event.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                // Icon bounds are refreshed only while the area is selected, so the selection
                // check keeps bounds left over from an earlier selection from matching.
                mIsDeleteAction = mBitmapDelete != null && isSelected()
                        && mBitmapBoundary.contains(event.getX(), event.getY());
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
        // Without an active delete gesture, the event goes to RectArea's own handling.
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
