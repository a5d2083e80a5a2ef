/*
 * Holds a room's name, type, material, index and icon sets, and draws them through a
 * RoomLabelBitmap at the room's center of gravity mapped to the screen. Setters that change how
 * the label looks tell the bitmap helper whether the value really changed. They call it before
 * storing, so the comparison sees the old value. getScreenBounds reports the helper's last label
 * bounds, which RoomAreaV2 uses for touch tests; getBounds covers only the center point.
 */
package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.qihoo.smarthome.sweeper.sdk.map.shape.BaseShape;

public class RoomLabel extends BaseShape {
    private String name;
    private String roomType;
    private int material;//材质类型
    private PointF mCenterOfGravityPoint;
    private boolean nameEditable; // 名称是否可编辑
    private boolean showCircle;
    private boolean showIconList;
    private int mIndex = -1;
    private float mNameTextSize = 40;
    private float mIndexTextSize = 28;
    private Bitmap[] windModeIcons = new Bitmap[2];
    private Bitmap[] waterIcons = new Bitmap[2];
    private Bitmap[] cleanTimesIcons = new Bitmap[2];
    private RoomLabelBitmap mRoomLabelBitmap = new RoomLabelBitmap();
    private RectF mBounds = new RectF();
    private float[] pt = new float[2];
    private int id;

    public RoomLabel(String name, PointF centerOfGravityPoint) {
        this.name = name;
        mCenterOfGravityPoint = centerOfGravityPoint;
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
        // TextUtils.equals treats two nulls as equal, so going from null to null is reported as no
        // change.
        mRoomLabelBitmap.invalidate(!(TextUtils.equals(this.name, name)));
        this.name = name;
    }

    public boolean isNameEditable() {
        return nameEditable;
    }

    public void setNameEditable(boolean nameEditable) {
        mRoomLabelBitmap.invalidate(!(this.nameEditable == nameEditable));
        this.nameEditable = nameEditable;
    }

    public boolean isShowCircle() {
        return showCircle;
    }

    public void setShowCircle(boolean show) {
        mRoomLabelBitmap.setShowCircle(show);
        // The circle flag is also handed to the helper directly, in addition to the change notice.
        mRoomLabelBitmap.invalidate(!(this.showCircle == show));
        this.showCircle = show;
    }

    public boolean isShowIconList() {
        return showIconList;
    }

    public void setShowIconList(boolean show) {
        mRoomLabelBitmap.invalidate(!(this.showIconList == show));
        this.showIconList = show;
    }

    public void setIndex(int index) {
        mRoomLabelBitmap.invalidate(!(this.mIndex == index));
        mIndex = index;
    }

    /**
     * The text sizes and icon arrays are stored without notifying the bitmap helper.
     */
    public void setNameTextSize(float size) {
        mNameTextSize = size;
    }

    public void setIndexTextSize(float size) {
        mIndexTextSize = size;
    }

    public void setWindModeIcons(Bitmap[] icons) {
        windModeIcons = icons;
    }

    public void setWaterIcons(Bitmap[] icons) {
        waterIcons = icons;
    }

    public void setCleanTimesIcons(Bitmap[] icons) {
        cleanTimesIcons = icons;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void setSelected(boolean selected) {
        // Compares against the current selection before the parent stores the new one.
        mRoomLabelBitmap.invalidate(isSelected() != selected);
        super.setSelected(selected);
    }

    @Override
    public void render(Canvas canvas) {
        // Nothing is drawn without a center point.
        if (mCenterOfGravityPoint != null) {
            pt[0] = mCenterOfGravityPoint.x;
            pt[1] = mCenterOfGravityPoint.y;
            mapPoints(pt);
            // The label scale is 8 × |scaleX|, capped at 1. A scaleX of 0.05 gives 0.4, while 0.2
            // gives 1.6 and is clamped to 1.
            float scale = Math.abs(8 * getScaleX());
            if (scale > 1){
                scale = 1;
            }
            if (showIconList) {//显示带有icon的
                mRoomLabelBitmap.drawLabel(canvas, pt[0], pt[1], name, mNameTextSize, mIndex, mIndexTextSize, isSelected(), nameEditable, scale, windModeIcons, waterIcons, cleanTimesIcons);
            } else {
                mRoomLabelBitmap.drawLabel(canvas, pt[0], pt[1], name, mNameTextSize, mIndex, mIndexTextSize, isSelected(), nameEditable, scale, null, null, null);
            }
        }
    }

    public RectF getScreenBounds() {
        return mRoomLabelBitmap.getLabelBound();
    }

    @Override
    public RectF getBounds() {
        // A zero-size rectangle at the world center point; every call returns the same RectF
        // instance.
        mBounds.set(mCenterOfGravityPoint.x, mCenterOfGravityPoint.y, mCenterOfGravityPoint.x, mCenterOfGravityPoint.y);
        return mBounds;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
