/*
 * Wraps a polygon shape for one sweep area, linked to a SweepArea entity and a type label placed
 * at the polygon's centre of gravity; it has no type selector. While the polygon is selected,
 * render draws a delete icon beside the edge from the first point to the second and records the
 * icon's rectangle. onTouch arms a delete when a press lands on that rectangle. On release,
 * handleShapeClick fires for an armed delete on a selected, editable polygon, or for any press
 * that began inside the path of a non-editable one. Tag, mode and id come from the entity, and the
 * shader is returned only for carpet tags.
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

import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

import java.util.List;

public class AreaSweepPolygonArea extends PolygonArea implements IAreaSweep{

    private SweepArea mSweepArea;


    private Bitmap mBitmapDelete;
    /**
     * Delete icon rectangle as last drawn. It stays empty until the first selected render, and a
     * render that finds no usable edge leaves the previous value in place.
     */
    private RectF mBitmapBoundary = new RectF();


    private boolean mIsDeleteAction = false;
    private boolean mIsSpecialSelectAction = false;
    private boolean mSweepSelected;

    private boolean preSelected;

    private BlockTypeLabel mBlockTypeLabel;

    private BitmapShader mBitmapShader;

    public AreaSweepPolygonArea(List<PointF> points, SweepArea sweepArea, Bitmap bitmapDelete) {
        super(points);

        mSweepArea = sweepArea;
        mBitmapDelete = bitmapDelete;
        // The label is anchored at the centre of gravity of the initial points, and nothing in
        // this class moves it afterwards.
        mBlockTypeLabel = new BlockTypeLabel(sweepArea.getId(), sweepArea.getTag(), GeomUtils.getCenterOfGravityPoint(points));
    }

    public BlockTypeLabel getBlockTypeLabel() {
        return mBlockTypeLabel;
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
            // Writes the polygon data from getSweepAreaData back into the entity.
            mSweepArea.setPolygon(getSweepAreaData());
        }
    }


    public boolean contains(PointF pointF) {
        // Exact test against the polygon path with no extra margin, unlike the 300-unit margin of
        // the rectangle and circle variants.
        return checkPathContains(pointF);
    }


    @Override
    public void render(Canvas canvas) {
        super.render(canvas);
        if (mBitmapDelete != null && isSelected()) {

            // The icon's centre sits one icon height away from the midpoint of the first edge.
            float[] iconPos = calcDeleteIconPos(mBitmapDelete.getHeight());
            // calcDeleteIconPos returns an empty array when either edge point is missing; drawing
            // is then skipped.
            if (iconPos == null || iconPos.length < 2) {
                return;
            }
            float left = iconPos[0] - mBitmapDelete.getWidth() / 2.0f;
            float top = iconPos[1] - mBitmapDelete.getHeight() / 2.0f;
            canvas.drawBitmap(mBitmapDelete, left, top, null);
            mBitmapBoundary.set(left, top, left + mBitmapDelete.getWidth(), top + mBitmapDelete.getHeight());
        }
    }

    /**
     * Moves the midpoint of the edge from point2 to point1 by delta along the perpendicular (-dy,
     * dx)/length. Example: point1 (100,0) and point2 (0,0) give midpoint (50,0), and delta 40
     * gives (50,40). Swapping the point order puts the icon on the other side. If the two points
     * coincide, the length is zero and the result is NaN.
     */
    private float[] calcDeleteIconPos(float delta){
        PointF point1 = getFirstPoint();
        PointF point2 = getSecondPoint();

        if (point1 == null || point2 == null) {
            return new float[]{};
        }

        float dx = point1.x - point2.x;
        float dy = point1.y - point2.y;

        float pointCx = point2.x + dx/2;
        float pointCy = point2.y + dy/2;

        float edgeLength = (float)Math.sqrt(dx * dx + dy * dy);

        float pointX = pointCx - dy / edgeLength * delta;
        float pointY = pointCy + dx / edgeLength * delta;
        return new float[]{pointX, pointY};

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isEditable()) {
                    preSelected = isSelected();
                    // Recorded on down and acted on at release; it is tested whether or not the
                    // polygon is currently selected.
                    mIsDeleteAction = mBitmapBoundary.contains(event.getX(), event.getY());
                }
                // Tests the polygon path itself, not its bounding box.
                mIsSpecialSelectAction = (checkPathContains(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled press deletes nothing, now or on a later click.
                mIsDeleteAction = false;
                break;
            case MotionEvent.ACTION_UP:
                // No movement limit applies here, so a press that began inside a non-editable
                // polygon triggers a click however far it moved.
                if ((isSelected() && isEditable() && mIsDeleteAction)
                        || (mIsSpecialSelectAction && !isEditable())) {
                    handleShapeClick(this);
                }
                break;
        }

        // While a delete press is active, events are consumed here instead of reaching the
        // superclass handling.
        if (isSelected()  && isEditable() && mIsDeleteAction) {
            return true;
        }
        return super.onTouch(view, event);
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
    public void setBlockTag(String tag) {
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
    public BlockTypeSelect getBlockTypeSelect() {
        // Always null because polygons have no type selector; callers of IAreaSweep must allow for
        // that.
        return null;
    }

    @Override
    public boolean isSweepSelected() {
        return mSweepSelected;
    }

    @Override
    public void setSweepSelected(boolean sweepSelected) {
        // Mirrors the flag onto the label and redraws it through invalide.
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

    @Override
    public void setBitmapShader(BitmapShader shader) {
        mBitmapShader = shader;
    }

    @Override
    public BitmapShader getBitmapShader() {
        // Returns the stored shader only for the two carpet tags; a missing entity or any other
        // tag yields null.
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
