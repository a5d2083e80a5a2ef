package com.qihoo.smarthome.sweeper.map.layer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.CloneUtil;
import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.map.feature.AreaSweepCircleArea;
import com.qihoo.smarthome.sweeper.map.feature.AreaSweepPolygonArea;
import com.qihoo.smarthome.sweeper.map.feature.AreaSweepRectArea;
import com.qihoo.smarthome.sweeper.map.feature.DeletableCircleArea;
import com.qihoo.smarthome.sweeper.map.feature.DeletableRectArea;
import com.qihoo.smarthome.sweeper.map.feature.DeleteableLine;
import com.qihoo.smarthome.sweeper.map.feature.IAreaSweep;
import com.qihoo.smarthome.sweeper.map_v2.feature.DeletablePolygonArea;
import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A layer of editable areas built from SweepArea data. The subclass turns each area into a shape.
 * While the layer is being edited, incoming data is parked (mDataPending) instead of replacing
 * the shapes under the user's hands; startEdit keeps a copy (mDataCopy) that cancelEdit goes back
 * to. The selected ids are the areas picked for cleaning.
 */
public abstract class BaseAreaLayer extends MapLayer {

    /**
     * Side of a new area as a share of the view's shorter side.
     */
    private static final float NEW_AREA_VIEW_RATIO = 0.25f;

    /**
     * Last id handed out by any area layer, so that areas made on different layers don't share
     * one.
     */
    private static int sLastAreaId = 0;

    protected List<SweepArea> mDataPending;
    protected List<SweepArea> mDataCopy;
    protected List<Integer> mSelectedIds;
    protected List<Integer> mSelectedIdsPending;
    protected List<Integer> mSelectedIdsCopy;

    private Bitmap mBitmapDelete;

    /**
     * Null when the area gets no shape on this layer.
     */
    protected abstract IShape sweepAreaToShape(SweepArea sweepArea);

    public Bitmap getBitmapDelete() {
        return mBitmapDelete;
    }

    public void setBitmapDelete(Bitmap bitmapDelete) {
        mBitmapDelete = bitmapDelete;
    }

    public void loadData(List<SweepArea> sweepAreas) {
        if (isEditable()) {
            mDataPending = sweepAreas;
            return;
        }
        List<IShape> shapes = new ArrayList<>();
        if (sweepAreas != null) {
            for (SweepArea sweepArea : sweepAreas) {
                IShape shape = sweepAreaToShape(sweepArea);
                if (shape != null) {
                    shapes.add(shape);
                }
            }
        }
        setShapes(shapes);
        invalide();
    }

    /**
     * Adds one area on top of the others, also while editing.
     */
    public IShape addData(SweepArea sweepArea) {
        IShape shape = sweepAreaToShape(sweepArea);
        if (shape != null) {
            addShape(shape);
            invalide();
        }
        return shape;
    }

    /**
     * The areas on the layer with their current outlines, in drawing order. The list is new; the
     * areas are the ones the shapes hold.
     */
    public List<SweepArea> getSweepAreaList() {
        List<SweepArea> list = new ArrayList<>();
        for (IShape shape : getShapes()) {
            SweepArea sweepArea = getSweepArea(shape);
            if (sweepArea != null) {
                list.add(sweepArea);
            }
        }
        return list;
    }

    private static SweepArea getSweepArea(IShape shape) {
        if (shape instanceof DeletableRectArea) {
            ((DeletableRectArea) shape).updateSweepArea();
            return ((DeletableRectArea) shape).getSweepArea();
        } else if (shape instanceof DeletableCircleArea) {
            ((DeletableCircleArea) shape).updateSweepArea();
            return ((DeletableCircleArea) shape).getSweepArea();
        } else if (shape instanceof com.qihoo.smarthome.sweeper.map_v2.feature.DeletableCircleArea) {
            ((com.qihoo.smarthome.sweeper.map_v2.feature.DeletableCircleArea) shape).updateSweepArea();
            return ((com.qihoo.smarthome.sweeper.map_v2.feature.DeletableCircleArea) shape).getSweepArea();
        } else if (shape instanceof DeletablePolygonArea) {
            return ((DeletablePolygonArea) shape).getSweepArea();
        } else if (shape instanceof DeleteableLine) {
            ((DeleteableLine) shape).updateSweepArea();
            return ((DeleteableLine) shape).getSweepArea();
        } else if (shape instanceof AreaSweepRectArea) {
            ((AreaSweepRectArea) shape).updateSweepArea();
            return ((AreaSweepRectArea) shape).getSweepArea();
        } else if (shape instanceof AreaSweepCircleArea) {
            ((AreaSweepCircleArea) shape).updateSweepArea();
            return ((AreaSweepCircleArea) shape).getSweepArea();
        } else if (shape instanceof AreaSweepPolygonArea) {
            ((AreaSweepPolygonArea) shape).updateSweepArea();
            return ((AreaSweepPolygonArea) shape).getSweepArea();
        }
        return null;
    }

    /**
     * The live list of selected ids.
     */
    public List<Integer> getSelectedIds() {
        if (mSelectedIds == null) {
            mSelectedIds = new ArrayList<>();
        }
        return mSelectedIds;
    }

    /**
     * While editing, the ids are parked with the pending data.
     */
    public void loadSelectedList(List<Integer> selectedIds) {
        List<Integer> ids = selectedIds == null ? new ArrayList<Integer>() : new ArrayList<>(selectedIds);
        if (isEditable()) {
            mSelectedIdsPending = ids;
        } else {
            mSelectedIds = ids;
        }
    }

    protected boolean selectIdsContains(int id) {
        return mSelectedIds != null && mSelectedIds.contains(id);
    }

    protected void addSelectId(int id) {
        if (!getSelectedIds().contains(id)) {
            getSelectedIds().add(id);
        }
    }

    public void updateSelectStatus(int id, boolean selected) {
        if (selected) {
            addSelectId(id);
        } else {
            getSelectedIds().remove(Integer.valueOf(id));
        }
    }

    /**
     * Clears the edit focus of every area.
     */
    public void removeAllSelected() {
        setSelected(false);
        invalide();
    }

    /**
     * Only the area on top (the last one) keeps the edit focus.
     */
    public void setLastSelected() {
        List<IShape> shapes = getShapes();
        setSelected(false);
        if (!shapes.isEmpty()) {
            shapes.get(shapes.size() - 1).setSelected(true);
        }
    }

    public void startEdit() {
        mDataCopy = cloneList(getSweepAreaList());
        mSelectedIdsCopy = new ArrayList<>(getSelectedIds());
        mDataPending = null;
        mSelectedIdsPending = null;
        setEditable(true);
    }

    /**
     * Keeps the edited areas. Data that came in meanwhile is older than the edit and is dropped.
     */
    public void endEdit() {
        setEditable(false);
        setSelected(false);
        mDataCopy = null;
        mSelectedIdsCopy = null;
        mDataPending = null;
        mSelectedIdsPending = null;
    }

    /**
     * Goes back to the data that came in while editing, or else to the areas as they were when
     * the edit started.
     */
    public void cancelEdit() {
        setEditable(false);
        List<SweepArea> data;
        List<Integer> ids;
        if (mDataPending != null) {
            data = mDataPending;
            ids = mSelectedIdsPending != null ? mSelectedIdsPending : mSelectedIds;
        } else {
            data = mDataCopy;
            ids = mSelectedIdsCopy;
        }
        mDataPending = null;
        mSelectedIdsPending = null;
        mDataCopy = null;
        mSelectedIdsCopy = null;
        if (data != null) {
            loadSelectedList(ids);
            loadData(data);
        }
    }

    private static List<SweepArea> cloneList(List<SweepArea> list) {
        List<SweepArea> copy = new ArrayList<>();
        for (SweepArea sweepArea : list) {
            try {
                copy.add(CloneUtil.clone(sweepArea));
            } catch (IOException | ClassNotFoundException e) {
                CLog.e("cloneList " + e);
            }
        }
        return copy;
    }

    /**
     * A new id above every id on this layer and every id handed out before.
     */
    protected int newAreaId() {
        int max = sLastAreaId;
        for (IShape shape : getShapes()) {
            if (shape instanceof IAreaSweep) {
                max = Math.max(max, ((IAreaSweep) shape).getSweepAreaId());
            } else {
                SweepArea sweepArea = getSweepArea(shape);
                if (sweepArea != null) {
                    max = Math.max(max, sweepArea.getId());
                }
            }
        }
        sLastAreaId = max + 1;
        return sLastAreaId;
    }

    /**
     * The square, in map units, that a new area takes: centred in the view of the given size and
     * a quarter of its shorter side wide.
     */
    protected RectF newAreaRect(int width, int height) {
        float half = Math.min(width, height) * NEW_AREA_VIEW_RATIO / 2f;
        RectF rect = new RectF(width / 2f - half, height / 2f - half, width / 2f + half, height / 2f + half);
        Matrix inverse = new Matrix();
        Matrix matrix = getMatrix();
        if (matrix != null && matrix.invert(inverse)) {
            inverse.mapRect(rect);
        }
        rect.sort();
        return rect;
    }

    /**
     * A new rectangle area in the middle of the view: a no-go zone of forbidType when isForbid,
     * otherwise a zone to clean once (depth 0) or deeply.
     */
    protected SweepArea createSweepArea(int width, int height, int depth, boolean isForbid, String forbidType) {
        SweepArea sweepArea = new SweepArea("", newAreaId(), null);
        sweepArea.setRectF(newAreaRect(width, height));
        sweepArea.setActive(isForbid ? "forbid" : (depth == 0 ? "normal" : "depth"));
        sweepArea.setForbidType(forbidType);
        return sweepArea;
    }

    protected SweepArea createCircleSweepArea(int width, int height, int depth, String active, boolean isForbid, String forbidType) {
        SweepArea sweepArea = new SweepArea("", newAreaId(), null);
        sweepArea.setShapeCircle(newAreaRect(width, height));
        sweepArea.setActive(isForbid ? "forbid" : active);
        sweepArea.setForbidType(forbidType);
        return sweepArea;
    }

    /**
     * A new pentagon in the middle of the view.
     */
    protected SweepArea createPloySweepArea(int width, int height, String active, String forbidType) {
        RectF rect = newAreaRect(width, height);
        float r = rect.width() / 2f;
        float[] points = new float[10];
        for (int i = 0; i < 5; i++) {
            double angle = Math.toRadians(-90 + i * 72);
            points[i * 2] = rect.centerX() + (float) (r * Math.cos(angle));
            points[i * 2 + 1] = rect.centerY() + (float) (r * Math.sin(angle));
        }
        SweepArea sweepArea = new SweepArea("", newAreaId(), null);
        sweepArea.setPolygon(points);
        sweepArea.setActive(active);
        sweepArea.setForbidType(forbidType);
        return sweepArea;
    }

    /**
     * A new polygon area on a room's outline.
     */
    public SweepArea createPloySweepAreaByRoom(List<PointF> points, String active, String tag) {
        if (points == null || points.size() < 3) {
            return null;
        }
        SweepArea sweepArea = new SweepArea.Builder().setPoints(points).build();
        sweepArea.setId(newAreaId());
        sweepArea.setActive(active);
        sweepArea.setTag(tag);
        return sweepArea;
    }
}
