/*
 * Holds the state shared by the map shapes: visibility, edit, selection and touch flags, one
 * listener of each kind, and a Matrix that maps shape coordinates to drawing coordinates.
 * Subclasses override render, getBounds and onTouch. The defaults here draw nothing, report null
 * bounds and consume no touch. The map* helpers, getScaleX/getScaleY and convertToPath all read
 * the same matrix. A shape must therefore be given its matrix through setMatrix before drawing if
 * it is to follow the map. Events go out through the handleShape* methods, which call the
 * registered listener only when one is set, and invalide asks the redraw listener for a new frame.
 */
package com.qihoo.smarthome.sweeper.sdk.map.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.sdk.map.listener.OnRedrawListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnShapeChangeListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnShapeClickListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnShapeMoveListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnShapeTouchDownListener;

import java.util.List;

/**
 * 图形基类
 */
public class BaseShape implements IShape {
    private OnShapeChangeListener onShapeChangeListener;
    private OnShapeClickListener onShapeClickListener;
    private OnShapeTouchDownListener onShapeTouchDownListener;
    private OnShapeMoveListener onShapeMoveListener;
    private OnRedrawListener onRedrawListener;
    /**
     * Default point-count limits are at most 10, at least 2, and at least 3 for a polygon. This
     * class only stores them and checks none of them.
     */
    private int maxPointCount = 10;
    private int minPointCount = 2;
    private int polyMinPointCount = 3;

    /**
     * Starts as identity, so until setMatrix is called every mapping leaves coordinates unchanged.
     */
    private Matrix mMatrix = new Matrix();
    private boolean mVisiable = true;// 是否显示
    private boolean mEditable = false;// 是否可编辑
    private boolean mSelected = false;
    private boolean mTouchEvent = true;
    private boolean mTouchThrough = true;

    @Override
    public void setVisiable(boolean visiable) {
        mVisiable = visiable;
    }

    @Override
    public boolean getVisiable() {
        return mVisiable;
    }

    @Override
    public boolean isEditable() {
        return mEditable;
    }

    @Override
    public void setEditable(boolean isEditable) {
        mEditable = isEditable;
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        mSelected = isSelected;
    }

    @Override
    public void setOnRedrawListener(OnRedrawListener onRedrawListener) {
        this.onRedrawListener = onRedrawListener;
    }

    @Override
    public OnRedrawListener getOnRedrawListener() {
        return onRedrawListener;
    }

    @Override
    public OnShapeClickListener getOnShapeClickListener() {
        return onShapeClickListener;
    }

    @Override
    public void setOnShapeClickListener(OnShapeClickListener onShapeClickListener) {
        this.onShapeClickListener = onShapeClickListener;
    }

    @Override
    public void handleShapeClick(IShape shape) {
        if (onShapeClickListener != null) {
            onShapeClickListener.onClick(this);
        }
    }

    @Override
    public OnShapeTouchDownListener getOnShapeTouchDownListener() {
        return onShapeTouchDownListener;
    }

    @Override
    public void setOnShapeTouchDownListener(OnShapeTouchDownListener onShapeTouchDownListener) {
        this.onShapeTouchDownListener = onShapeTouchDownListener;
    }

    @Override
    public void handleShapeTouchDown(IShape shape) {
        if (onShapeTouchDownListener != null) {
            onShapeTouchDownListener.onTouchDown(shape);
        }
    }

    @Override
    public OnShapeChangeListener getOnShapeChangeListener() {
        return onShapeChangeListener;
    }

    @Override
    public void setOnShapeChangeListener(OnShapeChangeListener onShapeChangeListener) {
        this.onShapeChangeListener = onShapeChangeListener;
    }

    @Override
    public void handleShapeChange(IShape shape) {
        if (onShapeChangeListener != null) {
            onShapeChangeListener.onChanged(shape);
        }
    }

    @Override
    public OnShapeMoveListener getOnShapeMoveListener() {
        return onShapeMoveListener;
    }

    @Override
    public void setShapeMoveListener(OnShapeMoveListener onShapeMoveListener) {
        this.onShapeMoveListener = onShapeMoveListener;
    }

    @Override
    public void handleShapeMove(IShape shape) {
        if (onShapeMoveListener != null) {
            onShapeMoveListener.onMoved(shape);
        }
    }

    @Override
    public void setMatrix(Matrix matrix) {
        // Keeps the caller's Matrix object itself, not a copy, so later changes the caller makes
        // to it move this shape on the next render.
        mMatrix = matrix;
    }

    @Override
    public Matrix getMatrix() {
        return mMatrix;
    }

    @Override
    public void setTouchThrough(boolean isTouchThrough) {
        mTouchThrough = isTouchThrough;
    }

    @Override
    public boolean isTouchThrough() {
        return mTouchThrough;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public void invalide() {
        // With no redraw listener this does nothing; changing shape state never triggers a redraw
        // by itself.
        if (onRedrawListener != null) {
            onRedrawListener.onRedraw();
        }
    }

    @Override
    public void render(Canvas canvas) {

    }

    @Override
    public RectF getBounds() {
        // Default for shapes with no extent, so callers of getBounds must handle null.
        return null;
    }

    public boolean mapRect(RectF dst, RectF src) {
        return mMatrix.mapRect(dst, src);
    }

    public void mapPoints(float[] pts) {
        mMatrix.mapPoints(pts);
    }

    public void mapPoints(float[] dst, float[] src) {
        mMatrix.mapPoints(dst, src);
    }

    public void mapPoints(float[] src, int srcIndex, float[] dst, int dstIndex, int pointCount) {
        mMatrix.mapPoints(src, srcIndex, dst, dstIndex, pointCount);
    }

    public float mapRadius(float radius) {
        return mMatrix.mapRadius(radius);
    }

    public float getScaleX() {
        // Reads the raw MSCALE_X entry, which equals the horizontal zoom only while the matrix has
        // no rotation or skew. A new 9-element array is allocated on every call.
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getScaleY() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_Y];
    }

    public int getMaxPointCount() {
        return maxPointCount;
    }

    public void setMaxPointCount(int count) {
        this.maxPointCount = count;
    }

    public int getMinPointCount() {
        return this.minPointCount;
    }

    public int getPolyMinPointCount() {
        return this.polyMinPointCount;
    }

    public void setPolyMinPointCount(int count) {
        polyMinPointCount = count;
    }

    public void setMinPointCount(int count) {
        this.minPointCount = count;
    }

    public boolean isTouchEvent() {
        return mTouchEvent;
    }

    public void setTouchEvent(boolean touchEvent) {
        mTouchEvent = touchEvent;
    }

    /**
     * Says which part of a shape a touch landed on; None means the touch missed and the shape
     * ignores the gesture.
     */
    enum TouchPart {
        None,
        Point,
        Segment,
        Body
    }

    public Path convertToPath(List<PointF> points) {
        // A null list yields an empty path instead of throwing.
        if (points == null) return new Path();
        Path path = new Path();
        PointF pointF;
        float[] pt;
        for (int i = 0; i < points.size(); i++) {
            pointF = points.get(i);
            // Each point is mapped through the matrix, so the path is in drawing coordinates; e.g.
            // with a matrix scaling by 2, the point (3, 4) becomes (6, 8).
            pt = new float[2];
            mapPoints(pt, new float[]{pointF.x, pointF.y});
            if (i == 0)
                path.moveTo(pt[0], pt[1]);
            else
                path.lineTo(pt[0], pt[1]);
        }
        // Closing joins the last point back to the first, so the result is always a closed
        // outline, even for two points.
        path.close();
        return path;
    }

    public boolean isIntersect(Path path1, Path path2) {
        // op overwrites the path it is called on, so a copy of path1 is used and both arguments
        // stay unchanged.
        Path clonePath = new Path(path1);
        if (clonePath.op(path2, Path.Op.INTERSECT)) {// 通过op操作求交集，然后判断path是否为空
            return !clonePath.isEmpty(); // 判断是否为空
        } else {
            // A failed op counts as no intersection.
            return false;
        }
    }
}
