/*
 * Holds a room's metadata and display options and draws its label at a fixed world point (in
 * RoomAreaV2, the polygon's center of gravity). Drawing goes through a RoomLabelBitmap that caches
 * the rendered label. Setters for values baked into that bitmap (name, editability, circle, icon
 * list, index, sweeper type, selection) call invalidate with whether the value changed. The cache
 * is therefore recycled and rebuilt at the next render only on a real change. render maps the
 * anchor to screen, picks a zoom-dependent scale and passes everything to drawLabel, whose drawn
 * rectangle becomes the screen bounds used for hit tests.
 */
package com.qihoo.smarthome.sweeper.map_v2.feature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.sdk.map.shape.BaseShape;

public class RoomLabel extends BaseShape {
    private int id;

    private String name;

    private int material;

    private boolean showCircle;

    private boolean showIconList;

    private boolean nameEditable;

    /**
     * -1 means no number; the bitmap then shows a selection icon in the circle instead of digits.
     */
    private int mIndex = -1;

    private float mNameTextSize = 32;

    private float mIndexTextSize = 24;

    private String roomType;

    private PointF mCenterOfGravityPoint;

    private float[] pt = new float[2];

    private RectF mBounds = new RectF();

    private RoomLabelBitmap mRoomLabelBitmap = new RoomLabelBitmap();

    private Bitmap[] windModeIcons = new Bitmap[2];
    private Bitmap[] waterIcons = new Bitmap[2];
    private Bitmap[] cleanTimesIcons = new Bitmap[2];
    /**
     * Slot 0 is the selected icon in the bots-lab style, slot 1 the selected icon otherwise, and
     * slot 2 the unselected one. The two-slot state arrays are picked from by
     * RoomLabelBitmap.getStateBitmap.
     */
    private Bitmap[] selectedIcons = new Bitmap[3];

    private boolean isBotsLab;

    private int sweeperType = -1;

    public RoomLabel(String name, PointF socPoint) {
        this.name = name;
        mCenterOfGravityPoint = socPoint;
    }

    public int getMaterial() {
        return material;
    }

    public void setMaterial(int material) {
        this.material = material;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // The comparison runs before the assignment, so the cached bitmap is dropped only when the
        // text really changes. TextUtils.equals also treats two nulls as equal.
        boolean invalidate = !TextUtils.equals(this.name, name);
        mRoomLabelBitmap.invalidate(invalidate);
        this.name = name;
    }

    public boolean isNameEditable() {
        return nameEditable;
    }

    public void setNameEditable(boolean editable) {
        mRoomLabelBitmap.invalidate(nameEditable != editable);//重新创建
        nameEditable = editable;
    }

    public boolean isShowCircle() {
        return showCircle;
    }

    public void setShowCircle(boolean showCircle) {
        // The flag is also pushed into the bitmap helper because createLabel reads the circle
        // setting from there, not from this object.
        this.mRoomLabelBitmap.setShowCircle(showCircle);
        mRoomLabelBitmap.invalidate(this.showCircle != showCircle);//重新创建
        this.showCircle = showCircle;
    }

    public boolean isShowIconList() {
        return showIconList;
    }

    public void setShowIconList(boolean showIconList) {
        mRoomLabelBitmap.invalidate(this.showIconList != showIconList);//重新创建
        this.showIconList = showIconList;
    }

    public void setIndex(int index) {
        mRoomLabelBitmap.invalidate(this.mIndex != index);//重新创建
        this.mIndex = index;
    }

    /**
     * Text sizes, icon arrays and the bots-lab flag do not invalidate. They reach the bitmap only
     * at its next rebuild, which one of the invalidating setters must trigger.
     */
    public void setNameTextSize(float nameTextSize) {
        mNameTextSize = nameTextSize;
    }

    public void setIndexTextSize(float indexTextSize) {
        mIndexTextSize = indexTextSize;
    }

    public void setWindModeIcons(Bitmap[] windModeIcons) {
        this.windModeIcons = windModeIcons;
    }

    public void setSelectedIcons(Bitmap[] selectedIcons) {
        this.selectedIcons = selectedIcons;
    }

    public void setWaterIcons(Bitmap[] waterIcons) {
        this.waterIcons = waterIcons;
    }

    public void setCleanTimesIcons(Bitmap[] cleanTimesIcons) {
        this.cleanTimesIcons = cleanTimesIcons;
    }

    public void setBotsLab(boolean isBotsLab) {
        this.isBotsLab = isBotsLab;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSweeperType() {
        return sweeperType;
    }

    public void setSweeperType(int sweeperType) {
        mRoomLabelBitmap.invalidate(this.sweeperType != sweeperType);//重新创建
        this.sweeperType = sweeperType;


    }

    @Override
    public void setSelected(boolean selected) {
        mRoomLabelBitmap.invalidate(isSelected() != selected);
        super.setSelected(selected);
    }

    public RectF getScreenBounds() {
        return mRoomLabelBitmap.getLabelBound();
    }

    @Override
    public RectF getBounds() {
        // Returns a zero-size rect at the anchor point. The same RectF is reused on every call, so
        // callers that keep it should copy it.
        mBounds.set(mCenterOfGravityPoint.x, mCenterOfGravityPoint.y, mCenterOfGravityPoint.x, mCenterOfGravityPoint.y);
        return mBounds;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    /**
     * 在多边形中心点绘制房间标签
     */
    @Override
    public void render(Canvas canvas) {
        if (mCenterOfGravityPoint != null) {
            //获取多边形中心点坐标
            pt[0] = mCenterOfGravityPoint.x;
            pt[1] = mCenterOfGravityPoint.y;

            // pt is reused across frames and mapped in place from world to screen coordinates.
            mapPoints(pt);

            // The label shrinks with zoom but never grows: scaleX 0.05 gives 0.4, while 0.2 gives
            // 1.6, which is clamped to 1.
            float scale = Math.abs(getScaleX() * 8);
            if (scale > 1) {
                scale = 1;
            }

            CLog.d("====================sweeperType======" + sweeperType);

            // Without the icon list, null arrays leave the status icons out and make the bitmap
            // narrower. setShowIconList invalidates, so the width is rebuilt.
            if (showIconList) {
                mRoomLabelBitmap.drawLabel(canvas, pt[0], pt[1], name, mNameTextSize, mIndex, mIndexTextSize, isSelected(), nameEditable, scale, windModeIcons, waterIcons, cleanTimesIcons, isBotsLab, selectedIcons, sweeperType);
            } else {
                mRoomLabelBitmap.drawLabel(canvas, pt[0], pt[1], name, mNameTextSize, mIndex, mIndexTextSize, isSelected(), nameEditable, scale, null, null, null, isBotsLab, selectedIcons, sweeperType);
            }
        }
    }
}
