/*
 * Wraps a circle shape that stands for one sweep area. It ties the circle to a SweepArea entity, a
 * type label at the circle's point and a type selector one radius below that point. While the
 * circle is selected, render draws a delete icon above it and records the icon's rectangle, and
 * onTouch tests later presses against that rectangle. On release, handleShapeClick fires in two
 * cases: a press that began on the icon of a selected, editable circle, or a short tap that began
 * inside a non-editable one. Tag, mode and id are read from the entity, and the shader is handed
 * out only for carpet tags.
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
import com.qihoo.smarthome.sweeper.entity.ShapeCircle;
import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

public class AreaSweepCircleArea extends CircleArea implements IAreaSweep {
    /**
     * Source of tag, mode and id, and the target of updateSweepArea. The constructor dereferences
     * it, so it must be non-null there; later readers check for null after setSweepArea.
     */
    private SweepArea mSweepArea;

    private Bitmap mBitmapDelete;
    /**
     * Rectangle of the delete icon as last drawn. It stays empty until render runs while selected,
     * so no press can hit the icon before then, and it keeps its last position after deselection.
     */
    private RectF mBitmapBoundary = new RectF();

    private boolean mIsDeleteAction = false;
    private boolean mIsSpecialSelectAction = false;
    private float downX;
    private float downY;

    /**
     * Selection state captured on the last down press that arrived while the shape was editable.
     */
    private boolean preSelected;

    private BlockTypeSelect mBlockTypeSelect;
    private BlockTypeLabel mBlockTypeLabel;

    private boolean mSweepSelected;

    private BitmapShader mBitmapShader;

    public AreaSweepCircleArea(ShapeCircle shapeCircle, SweepArea sweepArea, Bitmap bitmapDelete) {
        super(shapeCircle);
        mSweepArea = sweepArea;
        mBitmapDelete = bitmapDelete;
        mBlockTypeLabel = new BlockTypeLabel(sweepArea.getId(), sweepArea.getTag(), shapeCircle.getPoint());
        mBlockTypeSelect = new BlockTypeSelect(sweepArea.getId(), sweepArea.getTag(), this, new PointF(shapeCircle.getPointX(), shapeCircle.getPointY() + shapeCircle.getRadius()));
    }

    @Override
    public BlockTypeLabel getBlockTypeLabel() {
        return mBlockTypeLabel;
    }

    @Override
    public BlockTypeSelect getBlockTypeSelect() {
        return mBlockTypeSelect;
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

    public void updateSweepArea() {
        if (mSweepArea != null) {
            // Copies the shape's current geometry from getRect into the entity, so the saved area
            // follows edits made on the map.
            mSweepArea.setShapeCircle(getRect());
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Keeps the selector's selected state in step with the shape's own.
        if (mBlockTypeSelect != null) {
            mBlockTypeSelect.setSelected(selected);
        }
    }

    public boolean contains(PointF start) {
        // Sorting first means a rectangle with swapped edges is still widened rather than shrunk.
        // The bounds then grow by 300 on every side, so x bounds of 100..200 accept x from -200 to
        // 500.
        RectF bound = new RectF(getBounds());
        bound.sort();
        bound.inset(-300, -300);
        CLog.v("bound="+bound);
        return bound.contains(start.x, start.y);
    }

    @Override
    public void render(Canvas canvas) {
        super.render(canvas);
        if (mBitmapDelete != null && isSelected()) {
            // Centres the icon over rectF and lifts it 1.2 icon heights above the top edge,
            // leaving a gap of 0.2 heights. Example: rectF from 100 to 300 with a 40-pixel icon
            // gives left 180 and top rectF.top - 48.
            float left = rectF.left + rectF.width() / 2 - mBitmapDelete.getWidth() / 2.0f;
            float top = rectF.top - mBitmapDelete.getHeight() * 1.2f;

            canvas.drawBitmap(mBitmapDelete, left, top, null);
            // Saved so that the next down press in onTouch can test whether it landed on the icon.
            mBitmapBoundary.set(left, top, left + mBitmapDelete.getWidth(), top + mBitmapDelete.getHeight());
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                // Down position kept so the release can measure how far the finger travelled.
                downX = event.getX();
                downY = event.getY();

                if (isEditable()) {
                    preSelected = isSelected();
                    // A delete press is recorded on down and acted on at up.
                    mIsDeleteAction = mBitmapBoundary.contains(event.getX(), event.getY());
                }
                // Tests the bounding rectangle, so presses in the corners outside the circle also
                // count as inside.
                mIsSpecialSelectAction = (rectF.contains(downX, downY));
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled press deletes nothing, now or on a later click.
                mIsDeleteAction = false;
                break;
            case MotionEvent.ACTION_UP:
                // Releasing a delete press on a selected, editable circle counts as a click. So
                // does a tap that began inside a non-editable circle and moved less than 5 units
                // by GeomUtils.getDistance.
                if ((isSelected() && isEditable() && mIsDeleteAction)
                        || (mIsSpecialSelectAction && !isEditable() && GeomUtils.getDistance(downX, downY, event.getX(), event.getY()) < 5)) {
                    handleShapeClick(this);
                }
                break;
        }

        // While a delete press is active, every event is consumed here and never reaches the
        // superclass handling.
        if (isSelected() && isEditable() && mIsDeleteAction) {
            // 目前只开放删除功能
            return true;
        }
        return super.onTouch(view, event);
    }

    @Override
    public void setBlockTag(String tag) {
        // Sets the tag on the entity and the label but not on the selector, which keeps the tag it
        // was built with.
        if (mSweepArea != null) {
            mSweepArea.setTag(tag);
        }

        if (mBlockTypeLabel != null) {
            mBlockTypeLabel.setTag(tag);
        }
    }

    public String getBlockTag() {
        return mSweepArea == null ? null : mSweepArea.getTag();
    }

    @Override
    public String getMode() {
        return mSweepArea == null ? null : mSweepArea.getMode();
    }

    @Override
    public boolean isSweepSelected() {
        return mSweepSelected;
    }

    @Override
    public void setSweepSelected(boolean sweepSelected) {
        // Mirrors the flag onto the label and asks it to redraw through invalide.
        mSweepSelected = sweepSelected;
        if (mBlockTypeLabel != null) {
            mBlockTypeLabel.setSweepSelected(sweepSelected);
            mBlockTypeLabel.invalide();
        }
    }

    public int getSweepAreaId() {
        // Returns -1000 when no entity is attached.
        return mSweepArea == null ? -1000 : mSweepArea.getId();
    }

    public boolean isPreSelected() {
        return preSelected;
    }

    public boolean isSpecialSelectAction() {
        return mIsSpecialSelectAction;
    }

    public void setSpecialSelectAction(boolean specialSelectAction) {
        mIsSpecialSelectAction = specialSelectAction;
    }

    @Override
    public void setBitmapShader(BitmapShader shader) {
        mBitmapShader = shader;
    }

    @Override
    public BitmapShader getBitmapShader() {
        // The stored shader is returned only for the tags "tag_carpet" and "tag_carpet_auto". A
        // missing entity, a null tag or any other tag yields null, even after setBitmapShader.
        if (mSweepArea == null) {
            return null;
        } else {
            if (TextUtils.equals(mSweepArea.tag, "tag_carpet")
                    || TextUtils.equals(mSweepArea.tag, "tag_carpet_auto")) {
                return mBitmapShader;
            } else {
                return null;
            }
        }
    }
}
