/*
 * Ties a LineShape wall to its SweepArea and, while the wall is selected in edit mode, draws a
 * delete icon beside it. A tap on that icon is reported through handleShapeClick with
 * isDeleteAction set. render records the icon's screen bounds and onTouch tests a press against
 * them, so the hit test uses the position from the last frame drawn. Blinking is delegated to an
 * AreaBlinkHelper. updateSweepArea copies the base class's vertex array back into the area.
 */
package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.sdk.map.shape.LineShape;

import java.util.List;

/**
 * A virtual wall tied to a SweepArea (active "line"). While editable and selected it shows a
 * delete icon beside its first segment, and it can blink like the area shapes.
 */
public class DeleteableLine extends LineShape {

    private SweepArea mSweepArea;
    private Bitmap mBitmapDelete;
    private RectF mBitmapBoundary = new RectF();
    private boolean mIsDeleteAction = false;
    private AreaBlinkHelper helper = new AreaBlinkHelper();

    public DeleteableLine(List<PointF> points, SweepArea sweepArea, Bitmap bitmapDelete) {
        super(points);
        mSweepArea = sweepArea;
        mBitmapDelete = bitmapDelete;
        // The blink width is seeded from the inherited border width as it stands at construction.
        helper.initBlinkLineWidth(mBorderWidth);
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

    /**
     * Writes the current vertices back to the sweep area.
     */
    public void updateSweepArea() {
        if (mSweepArea != null) {
            // Passes the base class's oriArr as x/y pairs; setPolygon rounds them and drops a
            // trailing odd value.
            mSweepArea.setPolygon(oriArr);
        }
    }

    public void setBlinkEnable(boolean enable) {
        helper.setBlinkEnable(enable);
    }

    public void doBlink() {
        helper.doBlink();
    }

    @Override
    public boolean getBlinkStatus() {
        return helper.isBlinkEnable();
    }

    @Override
    public float getBlinkLineWidth() {
        return helper.getBlinkLineWidth();
    }

    @Override
    public void render(Canvas canvas) {
        super.render(canvas);
        // destArr needs at least four values, that is two points, before a segment exists to place
        // the icon by.
        if (getVisiable() && isEditable() && isSelected() && mBitmapDelete != null
                && destArr != null && destArr.length >= 4) {
            // The icon sits one icon height away from the middle of the first segment, on its left
            // side when walking from the first point to the second.
            PointF p1 = getFirstPoint();
            PointF p2 = getSecondPoint();
            float dx = p2.x - p1.x, dy = p2.y - p1.y;
            float len = (float) Math.sqrt(dx * dx + dy * dy);
            // A zero-length first segment has no direction, so no icon is drawn and the previous
            // icon bounds are kept.
            if (len == 0) {
                return;
            }
            float space = mBitmapDelete.getHeight();
            // (dy, -dx)/len is the unit normal to the segment. E.g. p1 (0,0), p2 (100,0) and icon
            // height 40 give the centre (50, -40), above a horizontal wall on screen.
            float cx = p1.x + dx / 2 + dy / len * space;
            float cy = p1.y + dy / 2 - dx / len * space;
            float x = cx - mBitmapDelete.getWidth() / 2f, y = cy - mBitmapDelete.getHeight() / 2f;
            canvas.drawBitmap(mBitmapDelete, x, y, null);
            mBitmapBoundary.set(x, y, x + mBitmapDelete.getWidth(), y + mBitmapDelete.getHeight());
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (getVisiable() && isEditable()) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A press counts as a delete only when it lands on the icon bounds recorded by the
                // last render.
                mIsDeleteAction = isSelected() && mBitmapBoundary.contains(event.getX(), event.getY());
            } else if (action == MotionEvent.ACTION_UP) {
                if (mIsDeleteAction) {
                    handleShapeClick(this);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                mIsDeleteAction = false;
            }
            // While a delete press is active, every event is consumed, so the base class does not
            // move the line.
            if (mIsDeleteAction) {
                return true;
            }
        }
        return super.onTouch(view, event);
    }
}
