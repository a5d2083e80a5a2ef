/*
 * Draws one room of the sweeper map as a filled polygon built from its vertex list, and turns taps
 * on it into shape clicks. Room data such as name, material, id, type, editability and selection
 * lives in a RoomLabel anchored at the polygon's center of gravity, and most accessors here just
 * forward to it. render transforms the path by the shape matrix and fills it, adding an outline
 * only when edge painting is on and the room is selected. onTouch records on press whether the
 * point hits the polygon or the label's last drawn bounds; a release close to the press then calls
 * handleShapeClick and invalidates.
 */
package com.qihoo.smarthome.sweeper.map_v2.feature;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.sdk.map.shape.PathShape;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;
import com.qihoo.smarthome.sweeper.sdk.map.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RoomAreaV2 extends PathShape {

    /**
     * Vertices in world coordinates, kept as the same list the caller passed; they feed the path,
     * the label anchor, the hit tests and getVertexsByPoints.
     */
    private List<PointF> mPoints;

    private RoomLabel mRoomLabel;

    /**
     * Fill paint is a copy made by Paint.set, so setPaintColor changes it without touching the
     * caller's paint.
     */
    private Paint mPaintFill = new Paint();

    //区域填充
    private int currentColor;
    /**
     * color and pathColor are only stored and returned here; rendering reads mPaintFill, whose
     * color setPaintColor sets and mirrors into currentColor.
     */
    private int color;
    private int pathColor;

    private PointF mPointDown;

    private boolean mEnableSelectStyle = false;

    //是否绘制边界
    private boolean paintEdgeEnable = false;

    private Paint mMarginPaint = new Paint();

    private Object mTag;
    private boolean mIsClicked = false;

    /**
     * Passes a null paint to PathShape; the public constructor fills mPaintFill instead, and
     * render draws with that.
     */
    private RoomAreaV2(Path path, Paint paint) {
        super(path, paint);
    }

    public RoomAreaV2(List<PointF> points, String name, Paint paint) {
        this(Utils.getPath(points), null);
        mPoints = points;
        mPaintFill.set(paint);

        initMarginPaint();

        // The anchor is computed once from the initial vertices, so later edits to the list do not
        // move the label.
        mRoomLabel = new RoomLabel(name, GeomUtils.getCenterOfGravityPoint(points));

    }

    private void initMarginPaint() {
        mMarginPaint.setColor(Color.parseColor("#532ed9"));
        mMarginPaint.setStyle(Paint.Style.STROKE);
        mMarginPaint.setAntiAlias(true);
        mMarginPaint.setStrokeWidth(10);

    }

    public List<PointF> getPoints() {
        return mPoints;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public boolean isEnableSelectStyle() {
        return mEnableSelectStyle;
    }

    public void setEnableSelectStyle(boolean enable) {
        mEnableSelectStyle = enable;
    }

    public RoomLabel getRoomLabel() {
        return mRoomLabel;
    }

    public String getName() {
        return mRoomLabel.getName();
    }

    public void setName(String name) {
        mRoomLabel.setName(name);
    }

    public int getMaterial() {
        return mRoomLabel.getMaterial();
    }

    public int getId() {
        return mRoomLabel.getId();
    }

    public void setMaterial(int material) {
        mRoomLabel.setMaterial(material);

    }

    public void setRoomType(String roomType) {
        mRoomLabel.setRoomType(roomType);
    }

    public String getRoomType() {
        return mRoomLabel.getRoomType();
    }

    public boolean isNameEditable() {
        return mRoomLabel.isNameEditable();
    }

    public void setPaintColor(int color) {
        if (mPaintFill != null) {
            currentColor = color;
            mPaintFill.setColor(color);
        }
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setPathColor(int color) {
        this.pathColor = color;
    }

    public int getPathColor() {
        return pathColor;
    }

    public void setNameEditable(boolean editable) {
        mRoomLabel.setNameEditable(editable);
    }


    @Override
    public void setSelected(boolean selected) {
        mRoomLabel.setSelected(selected);
        super.setSelected(selected);
    }

    public void setPaintEdgeEnable(boolean enable) {
        this.paintEdgeEnable = enable;
    }

    public boolean isPaintEdgeEnable() {
        return paintEdgeEnable;
    }

    @Override
    public void render(Canvas canvas) {
        // An empty path draws nothing, not even the outline.
        if (!mPath.isEmpty()) {
            mPath.transform(getMatrix(), dst);

            // Alpha is reset to 255 on every draw, so the fill is opaque even if setPaintColor was
            // given a translucent color.
            mPaintFill.setAlpha(255);
            canvas.drawPath(dst, mPaintFill);

            if (paintEdgeEnable && isSelected()) {
                canvas.drawPath(dst, mMarginPaint);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Fewer than three vertices cannot enclose an area, so such a room ignores touches.
        // Returning false here and at the end never consumes the event, so other shapes still
        // receive it.
        if (mPoints == null || mPoints.size() < 3) return false;

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPointDown = new PointF(event.getX(), event.getY());
                mIsClicked = testInside(mPointDown);
                break;

            case MotionEvent.ACTION_UP:
                PointF pointUp = new PointF(event.getX(), event.getY());
                // A click is a release less than 5 px from the press point; a cancel is never one.
                if (mIsClicked && GeomUtils.getDistance(mPointDown, pointUp) < 5) {
                    handleShapeClick(this);
                    invalide();
                }
                break;


        }
        return false;
    }

    private boolean testInside(PointF pt) {
        // pt is in screen pixels. It is converted to world space for the polygon test, while the
        // label bounds set by the last label draw are already in screen space. Before any draw
        // those bounds are an empty rect, which contains no point.
        return GeomUtils.isInside(GeomUtils.convertToWorldSpace(getMatrix(), pt), mPoints)
                || mRoomLabel.getScreenBounds().contains(pt.x, pt.y);
    }

    /**
     * For the polygon test pt is used in the same coordinates as mPoints. Only the copy mapped
     * through the shape matrix is tested against the label's screen bounds. A null point returns
     * false.
     */
    public boolean containsCharging(PointF pt) {
        if (pt == null) return false;
        float[] screenPt = {pt.x, pt.y};
        getMatrix().mapPoints(screenPt);
        if(GeomUtils.isInside(pt,mPoints)|| mRoomLabel.getScreenBounds().contains(screenPt[0], screenPt[1])){
            return true;
        }
        return false;
    }

    /**
     * 获取各个顶点的点坐标
     */
    public List<int[]> getVertexsByPoints() {
        List<int[]> vertexs = new ArrayList<>();
        if(mPoints != null){
            for (PointF point : mPoints){
                // The cast truncates toward zero, so (3.7, -2.4) becomes [3, -2]. A null vertex
                // list gives an empty result.
                vertexs.add(new int[]{(int) point.x, (int) point.y});
            }
        }
        return vertexs;
    }
}
