/*
 * Extends PolygonArea with a SweepArea record and a delete icon drawn beside the edge from the
 * first to the second vertex while the polygon is editable and selected. render places the icon
 * with calcDeleteIconPos and stores its bounds, which onTouch tests on ACTION_DOWN. Both
 * getSweepArea and updateSweepArea copy the polygon's points into the record, and containment uses
 * the drawn path instead of a padded box.
 */
package com.qihoo.smarthome.sweeper.map_v2.feature;

import com.qihoo.smarthome.sweeper.map.feature.PolygonArea;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.entity.SweepArea;

import java.util.List;

public class DeletablePolygonArea extends PolygonArea{
    private Bitmap mBitmapDelete;
    private BitmapShader mBitmapShader;
    private RectF mBitmapBoundary = new RectF();
    private SweepArea mSweepArea;
    private boolean mIsDeleteAction = false;

    public boolean isDeleteAction() {
        return mIsDeleteAction;
    }

    public void setDeleteAction(boolean deleteAction) {
        mIsDeleteAction = deleteAction;
    }

    public DeletablePolygonArea(List<PointF> points, SweepArea item, Bitmap mBitmapDelete) {
        super(points);
        mSweepArea = item;
        this.mBitmapDelete = mBitmapDelete;
    }

    public SweepArea getSweepArea() {
        if (mSweepArea != null) {
             // Each read first syncs the current vertices into the record, so callers see the
             // edited shape.
             mSweepArea.setPolygon(this.getSweepAreaData());
        }
        return mSweepArea;
    }

    public void setSweepArea(SweepArea sweepAreaModel) {
        mSweepArea = sweepAreaModel;
    }

    public void updateSweepArea() {
        if (mSweepArea != null) {
            mSweepArea.setPolygon(this.getSweepAreaData());
        }
    }

    public boolean isForbidArea() {
        // Same rule as the circle feature: "forbid", or a carpet tag with one of the three normal
        // active values; a null record gives false.
        if (mSweepArea != null && (TextUtils.equals(mSweepArea.getActive(), "forbid")
                || (TextUtils.equals(mSweepArea.getTag(),"tag_carpet")  && (
                TextUtils.equals(mSweepArea.getActive(), "normal") ||
                        TextUtils.equals(mSweepArea.getActive(), "normal_circle") ||
                        TextUtils.equals(mSweepArea.getActive(), "normal_poly"))))) {
            return  true;
        }
        return false;
    }

    public boolean contains(PointF point) {
        // Unlike the rectangle and circle features, no margin is added; the point must fall inside
        // the polygon's path.
        return checkPathContains(point);
    }

    @Override
    public void render(Canvas canvas) {
        super.render(canvas);
        if (isEditable() &&  mBitmapDelete != null && isSelected()) {

            // The icon height is passed as the offset distance, so the icon center sits one icon
            // height away from the edge midpoint.
            float[] calculate = calcDeleteIconPos(mBitmapDelete.getHeight());
            // An empty array means one of the first two vertices is missing, so no icon is drawn
            // and the stored bounds keep their earlier values.
            if (calculate.length < 2) {
                return;
            }
            float[] pos = calculate;

            float cx = pos[0], cy = pos[1];
             // The computed point is the icon's center, so half the icon's size is subtracted to
             // get its top-left corner.
             float x = cx - mBitmapDelete.getWidth() / 2f, y = cy - mBitmapDelete.getHeight() / 2f;
             canvas.drawBitmap(mBitmapDelete, x, y, null);
            mBitmapBoundary.set(x, y, x + mBitmapDelete.getWidth(), y + mBitmapDelete.getHeight());
        }

    }

    /**
     * 计算多边形选中状态删除按钮的位置信息
     * @param space 删除按钮圆心与多边形顶点线段的垂直高度，单位(px)
     */
    private float[] calcDeleteIconPos(float space) {
        PointF pt1 = getFirstPoint();
        PointF pt2 = getSecondPoint();
        if (pt1 == null || pt2 == null) {
            return new float[0];
        }

        // 坐标差值
        float x2x1 = pt1.x - pt2.x, y2y1 = pt1.y - pt2.y;
        // 中点
        float cx = pt2.x + x2x1 / 2, cy = pt2.y + y2y1 / 2;
        // 长度（模）
        float len = (float) Math.sqrt(x2x1 * x2x1 + y2y1 * y2y1);
        // (-dy, dx) divided by the length is the unit normal to the edge, scaled here to space;
        // coinciding vertices make len 0 and the result NaN.
        float dx = -y2y1 / len * space, dy = x2x1 / len * space;
        float cx2 = cx + dx, cy2 = cy + dy;

        // Example: pt1 (10,0) and pt2 (0,0) with space 20 give differences 10 and 0, midpoint
        // (5,0), length 10, offset (0,20) and result (5,20).
        return new float[]{cx2, cy2};
    }

    /**
     * The delete gesture is decided on ACTION_DOWN. While it is active all events are consumed,
     * and only UP fires handleShapeClick. The flag stays set until the next DOWN or CANCEL.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (isEditable()) {
            int actionMasked = event.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                // Stored bounds are not cleared when the icon is hidden, so selection is checked
                // here as well.
                mIsDeleteAction = isSelected() && mBitmapBoundary.contains(event.getX(), event.getY());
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
        // Without an active delete gesture, the event goes to PolygonArea's own handling.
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
