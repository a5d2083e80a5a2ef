/*
 * Represents a room as a polygon of world points, drawn as a filled path, with a RoomLabel placed
 * at the polygon's center of gravity. Name, type, material, id and selection are passed through to
 * that label. render draws the path transformed by the current matrix. It dims the fill when
 * select style is on and the room is unselected, and outlines it when edge painting is on and the
 * room is selected. onTouch turns a press and release inside the room or its label into a shape
 * click.
 */
package com.qihoo.smarthome.sweeper.map.feature;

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
    private RoomLabel mRoomLabel;
    private PointF mPointDown;
    private List<PointF> mPoints;
    private Paint mPaintFill = new Paint();
    private Object mTag;
    private boolean mEnableSelectStyle = false;
    private boolean paintEdgeEnable = false;//是否绘制房间边界
    private Paint mMarginPaint = new Paint();

    private RoomAreaV2(Path path, Paint paint) {
        super(path, paint);
    }

    /**
     * The parent gets a null paint, and the fill comes from mPaintFill instead. mPaintFill copies
     * the given paint's settings, so later edits to the caller's paint don't show. The points list
     * is stored as given and is also used for hit tests.
     */
    public RoomAreaV2(List<PointF> points, String name, Paint paint) {
        this(Utils.getPath(points), null);
        mPoints = points;
        mPaintFill.set(paint);
        initMarginPaint();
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
        this.mTag = tag;
    }

    public boolean isEnableSelectStyle() {
        return mEnableSelectStyle;
    }

    public void setEnableSelectStyle(boolean enableSelectStyle) {
        this.mEnableSelectStyle = enableSelectStyle;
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

    public void setRoomType(String material) {
        mRoomLabel.setRoomType(material);
    }

    public String getRoomType() {
        return mRoomLabel.getRoomType();
    }


    public boolean isNameEditable() {
        return mRoomLabel.isNameEditable();
    }

    public void setNameEditable(boolean editable) {
        mRoomLabel.setNameEditable(editable);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection is mirrored to the label so both render the same state.
        mRoomLabel.setSelected(selected);
        super.setSelected(selected);
    }

    public void setPaintEdgeEnable(boolean enable) {
        this.paintEdgeEnable = enable;
    }

    public boolean isPaintEdgeEnable() {
        return this.paintEdgeEnable;
    }

    @Override
    public void render(Canvas canvas) {
        if (mPath.isEmpty()) {
            return;
        }
        // The world path is transformed into dst on every frame, leaving mPath itself unchanged.
        mPath.transform(getMatrix(), dst);
        // With select style on, alpha 127 dims unselected rooms to about half; otherwise the fill
        // is opaque.
        if (mEnableSelectStyle && !isSelected()) {
            mPaintFill.setAlpha(127);
        } else {
            mPaintFill.setAlpha(255);
        }
        canvas.drawPath(dst, mPaintFill);
        if (this.paintEdgeEnable && this.isSelected()) {//绘制房间边界
            canvas.drawPath(dst, mMarginPaint);
        }
    }

    private boolean mIsClicked = false;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Fewer than three points can't form a polygon, so touches are ignored and not consumed.
        if (mPoints == null || mPoints.size() < 3) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPointDown = new PointF(event.getX(), event.getY());
                mIsClicked = testInside(mPointDown);
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsClicked = false;
                break;
            case MotionEvent.ACTION_UP:
                PointF pointUp = new PointF(event.getX(), event.getY());
                // A click needs the down to be inside and less than 5 px of movement. CANCEL never
                // counts as a click. The event is consumed only on a click.
                if (mIsClicked && GeomUtils.getDistance(mPointDown, pointUp) < 5) {
                    handleShapeClick(this);
                    this.invalide();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The polygon is tested in world space after converting the screen point. The label bounds are
     * already in screen space, so the raw point is used for them.
     */
    private boolean testInside(PointF point) {
        return GeomUtils.isInside(GeomUtils.convertToWorldSpace(getMatrix(), point), mPoints) ||
                mRoomLabel.getScreenBounds().contains(point.x, point.y);
    }

    /**
     * The point is tested against the polygon as given, without conversion, and, mapped to the
     * screen, against the label's screen bounds. Null returns false.
     */
    public boolean containsCharging(PointF point) {
        if (point == null) {
            return false;
        }
        boolean isInside = GeomUtils.isInside(point, mPoints);
        float[] screenPt = {point.x, point.y};
        getMatrix().mapPoints(screenPt);
        if (isInside || mRoomLabel.getScreenBounds().contains(screenPt[0], screenPt[1])) {
            return true;
        }
        return false;
    }

    /**
     * Truncates each coordinate toward zero, so (12.7, -3.4) becomes {12, -3}. A null point list
     * gives an empty list.
     */
    public List<int[]> getVertexsByPoints() {
        List<int[]> vertexsBooks = new ArrayList<>();
        if (mPoints != null) {
            for (PointF point : mPoints) {
                vertexsBooks.add(new int[]{(int) point.x, (int) point.y});
            }
        }
        return vertexsBooks;
    }
}
