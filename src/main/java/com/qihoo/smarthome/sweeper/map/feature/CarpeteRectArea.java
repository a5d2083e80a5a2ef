/*
 * Editable carpet rectangle that ties a RectArea to its SweepArea record and a delete icon. render
 * draws the icon centred above the selected rectangle and stores the icon's screen bounds in
 * mBitmapBoundary. onTouch tests each DOWN against those bounds, so render must have run while the
 * area was selected before a tap can hit the icon. A DOWN on the icon sets mIsDeleteAction, which
 * consumes the rest of the gesture and fires handleShapeClick on UP. updateSweepArea copies the
 * edited rectangle back into the SweepArea.
 */
package com.qihoo.smarthome.sweeper.map.feature;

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

/**
 * 编辑地毯矩形框
 */
public class CarpeteRectArea extends RectArea {
    private int type = 1;

    private RectF mBitmapBoundary = new RectF();
    private Bitmap mBitmapDelete;
    private BitmapShader mBitmapShader;
    private SweepArea mSweepArea;
    private boolean mIsDeleteAction = false;

    public boolean isDeleteAction() {
        return mIsDeleteAction;
    }


    public CarpeteRectArea(RectF rectF, SweepArea sweepArea, Bitmap mBitmapDelete) {
        super(rectF);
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
        if (mSweepArea != null) {
            // Writes the current rectangle back into the record; without a SweepArea, nothing
            // happens.
            mSweepArea.setRectF(getRect());
        }
    }

    public boolean isForbidArea() {
        // TextUtils.equals treats null safely, so a null active value simply yields false.
        return mSweepArea != null && TextUtils.equals(mSweepArea.getActive(), "forbid");
    }

    public boolean contains(PointF point) {
        RectF bounds = getBounds();
        // Works on a copy, so sorting and widening never change the shape's own bounds; sort()
        // orders the edges first so that the negative inset always grows the box.
        RectF rectF = new RectF(bounds);
        rectF.sort();
        int g = 300;
        // Grows each side by 300 units, so a 100 by 100 box at (0, 0) accepts points from (-300,
        // -300) to (400, 400).
        rectF.inset(-g, -g);
        CLog.e("bound=" + rectF);
        return rectF.contains(point.x, point.y);
    }

    @Override
    public void render(Canvas canvas) {
        super.render(canvas);

        if (mBitmapDelete != null && isSelected()) {
            float centerLineX = this.rectF.left + this.rectF.width() / 2.f;
            float startX = centerLineX - mBitmapDelete.getWidth() / 2.f;
            // The icon sits above the top edge with a gap of one fifth of its height; for a
            // 50-pixel icon, its top is 60 pixels above rectF.top.
            float startY = this.rectF.top - mBitmapDelete.getHeight() * 1.2f;
            canvas.drawBitmap(mBitmapDelete, startX, startY, null);
            // onTouch hit-tests these bounds; they are refreshed only while the area is selected.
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
                case MotionEvent.ACTION_UP:
                    if (mIsDeleteAction) {
                        // Only UP fires the click; CANCEL does not.
                        handleShapeClick(this);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled press deletes nothing, now or on a later click.
                    mIsDeleteAction = false;
                    break;
                case MotionEvent.ACTION_DOWN:
                    // The gesture counts as a delete only if it starts on the icon. The flag stays
                    // set until the next DOWN or CANCEL.
                    mIsDeleteAction = mBitmapDelete != null && isSelected()
                            && mBitmapBoundary.contains(event.getX(), event.getY());
                    break;
            }

            // While the flag is set, every event is consumed and never reaches RectArea.onTouch.
            if (mIsDeleteAction)
                return true;
        }

        return super.onTouch(v, event);
    }

    public void setBitmapShader(BitmapShader bitmapShader) {
        this.mBitmapShader = bitmapShader;
    }

    @Override
    public BitmapShader getBitmapShader() {
        // Returned as stored; there is no show toggle here.
        return mBitmapShader;
    }
}
