package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.entity.SweepArea;

/**
 * A rectangle no-go zone or zone to clean tied to a SweepArea. While editable and selected it
 * shows a delete icon above its top edge; a tap on the icon is reported as a click with
 * isDeleteAction() set.
 */
public class DeletableRectArea extends RectArea {

    /**
     * Where the delete icon was last drawn, in screen coordinates like the touch events.
     */
    private RectF mBitmapBoundary = new RectF();

    private boolean mIsDeleteAction = false;

    private SweepArea mSweepArea;

    private Bitmap mBitmapDelete;

    private BitmapShader mBitmapShader;

    public DeletableRectArea(RectF rect, SweepArea sweepArea, Bitmap bitmapDelete) {
        super(rect);
        mSweepArea = sweepArea;
        mBitmapDelete = bitmapDelete;
    }

    public boolean isDeleteAction() {
        return mIsDeleteAction;
    }

    public void setDeleteAction(boolean deleteAction) {
        mIsDeleteAction = deleteAction;
    }

    public SweepArea getSweepArea() {
        return mSweepArea;
    }

    public void setSweepArea(SweepArea sweepArea) {
        mSweepArea = sweepArea;
    }

    /**
     * Writes the current rect back to the sweep area.
     */
    public void updateSweepArea() {
        if (mSweepArea != null) {
            mSweepArea.setRectF(getRect());
        }
    }

    /**
     * A texture for the fill, e.g. of a carpet no-go zone.
     */
    public void setBitmapShader(BitmapShader shader) {
        mBitmapShader = shader;
    }

    @Override
    public BitmapShader getBitmapShader() {
        return mBitmapShader;
    }

    //禁区
    public boolean isForbidArea() {
        return mSweepArea != null && TextUtils.equals(mSweepArea.getActive(), "forbid");
    }

    /**
     * Hit test on the bounds widened by 300 map units, as for the circle areas.
     */
    public boolean contains(PointF point) {
        RectF rect = new RectF(getBounds());
        rect.sort();
        rect.inset(-300, -300);
        return rect.contains(point.x, point.y);
    }

    @Override
    public void render(Canvas canvas) {
        super.render(canvas);
        // The icon is centred above the top edge with a gap of a fifth of its height.
        if (isEditable() && mBitmapDelete != null && isSelected()) {
            float startX = rectF.left + rectF.width() / 2.f - mBitmapDelete.getWidth() / 2.f;
            float startY = Math.min(rectF.top, rectF.bottom) - mBitmapDelete.getHeight() * 1.2f;
            canvas.drawBitmap(mBitmapDelete, startX, startY, null);
            mBitmapBoundary.set(startX, startY, startX + mBitmapDelete.getWidth(), startY + mBitmapDelete.getHeight());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isEditable()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mIsDeleteAction = isSelected() && mBitmapDelete != null
                            && mBitmapBoundary.contains(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled press deletes nothing, now or on a later click.
                    mIsDeleteAction = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (mIsDeleteAction) {
                        handleShapeClick(this);
                    }
                    break;
            }
            // The delete gesture is kept from the base class, so the rect is not dragged.
            if (mIsDeleteAction) {
                return true;
            }
        }
        return super.onTouch(v, event);
    }
}
