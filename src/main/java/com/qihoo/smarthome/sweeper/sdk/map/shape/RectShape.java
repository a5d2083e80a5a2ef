/*
 * Editable rectangle: mRectF holds the stored rectangle and rectF its mapped, on-screen copy.
 * render maps mRectF into rectF and draws it. Touch handling picks a corner, an edge or the body
 * of rectF, reshapes rectF while dragging, and on release converts rectF back into mRectF with
 * GeomUtils.convertToWorldSpace. The mapRect override stops remapping during a drag, so the edited
 * rectF is what gets drawn.
 */
package com.qihoo.smarthome.sweeper.sdk.map.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

import java.util.List;

public class RectShape extends BaseShape {
    private float mDotRadius = 28F;
    private float mInflateWidth = 20F;
    /**
     * Smallest width and height, in mRectF units; checkMinDistance converts it with mapRadius
     * before comparing it with rectF.
     */
    private final float minRealDistance = 100;
    protected RectF mRectF;
    protected RectF rectF = new RectF();
    protected Paint mPaint;
    protected boolean changeEnable = true;

    private float downX;
    private float downY;
    private float prevX;
    private float prevY;

    private boolean isDown = false;
    private boolean isDragging = false;

    private TouchPart mPart = TouchPart.None;
    private int mPartIndex = 0;

    public RectShape(RectF rect, Paint paint) {
        mRectF = rect;
        mPaint = paint;
    }

    public RectF getRect() {
        return mRectF;
    }

    @Override
    public RectF getBounds() {
        // Returns the live mRectF, which is replaced by a new object on each release.
        return mRectF;
    }

    public RectF getRectF() {
        return rectF;
    }

    @Override
    public void render(Canvas canvas) {
        mapRect(rectF, mRectF);
        canvas.drawRect(rectF, mPaint);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (isEditable()) {
            return handleTouchEvent(event);
        }
        return super.onTouch(view, event);
    }

    public boolean handleTouchEvent(MotionEvent event){
        boolean result = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:{
                downX = prevX = event.getX();
                downY = prevY = event.getY();
                mPart = getTouchPart(prevX, prevY);
                if (mPart != TouchPart.None) {
                    isDown = true;
                    mapRect(rectF, mRectF);
                    handleShapeTouchDown(this);
                }
            }
            break;

            case MotionEvent.ACTION_MOVE:{
                if (isDown && changeEnable) {
                    isDragging = true;
                    float dx = event.getX() - prevX;
                    float dy = event.getY() - prevY;
                    handleDragging(dx, dy);
                    prevX = event.getX();
                    prevY = event.getY();
                    invalide();

                    handleShapeMove(this);
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:{
                if (isDown) {
                    isDown = false;
                    // mRectF is rewritten on every release, even when changeEnable is false or the
                    // finger did not move.
                    mRectF = GeomUtils.convertToWorldSpace(getMatrix(), rectF);
                    if(isDragging && changeEnable) {
                        isDragging = false;
                        if (GeomUtils.getDistance(downX, downY, event.getX(), event.getY()) > 5f) {
                            handleShapeChange(this);
                        }
                    }

                    // Under 5 px from the down point is a tap, and over 5 px after a drag is a
                    // change; exactly 5 px is neither.
                    if(GeomUtils.getDistance(downX, downY, event.getX(), event.getY()) < 5f){
                        //没有拖动的话，算是点击事件
                        handleShapeClick(this);
                    }

                    invalide();
                }
            }
            break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                if (isDown) {
                    // 撤销拖动，与正常情况保持一致
                    isDragging = false;
                    isDown = false;
                    if (changeEnable)
                        mRectF = GeomUtils.convertToWorldSpace(getMatrix(), rectF);
                    invalide();
                }
            }
            break;
        }

        // Unlike the drag itself, claiming the event does not depend on changeEnable.
        if (isDown || (isDragging))
            result = true;
        return result;
    }

    @Override
    public boolean mapRect(RectF dst, RectF src) {
        // While dragging, dst is left as it is and false is returned, so render draws the
        // finger-moved rectF instead of overwriting it from mRectF.
        if (!isDragging)
            return super.mapRect(dst, src);
        return false;
    }

    private TouchPart getTouchPart(float x, float y) {
        // The grab radius is 28 + 20 = 48 px. Corner indices run top-left, top-right,
        // bottom-right, bottom-left, and edge indices run top, right, bottom, left, matching
        // handleDragging.
        float radius = mDotRadius + mInflateWidth;
        if (GeomUtils.isInCircle(rectF.left, rectF.top, radius, x, y)) {
            mPartIndex = 0;
            return TouchPart.Point;
        } else if (GeomUtils.isInCircle(rectF.right, rectF.top, radius, x, y)) {
            mPartIndex = 1;
            return TouchPart.Point;
        } else if (GeomUtils.isInCircle(rectF.right, rectF.bottom, radius, x, y)) {
            mPartIndex = 2;
            return TouchPart.Point;
        } else if (GeomUtils.isInCircle(rectF.left, rectF.bottom, radius, x, y)) {
            mPartIndex = 3;
            return TouchPart.Point;
        } else if (GeomUtils.GetNearestDistance(rectF.left, rectF.top, rectF.right, rectF.top, x, y) < radius) {
            mPartIndex = 0;
            return TouchPart.Segment;
        } else if (GeomUtils.GetNearestDistance(rectF.right, rectF.top, rectF.right, rectF.bottom, x, y) < radius) {
            mPartIndex = 1;
            return TouchPart.Segment;
        } else if (GeomUtils.GetNearestDistance(rectF.right, rectF.bottom, rectF.left, rectF.bottom, x, y) < radius) {
            mPartIndex = 2;
            return TouchPart.Segment;
        } else if (GeomUtils.GetNearestDistance(rectF.left, rectF.bottom, rectF.left, rectF.top, x, y) < radius) {
            mPartIndex = 3;
            return TouchPart.Segment;
        }
        // 注意：上面判断列表的顺序很重要，先判断四个角
        if (rectF.contains(x, y))
            return TouchPart.Body;
        return TouchPart.None;
    }

    private void handleDragging(float delX, float delY) {
        // Body moves the whole rectangle, an edge moves one side and a corner moves its two sides;
        // the last two end with checkMinDistance.
        if (this.mPart == TouchPart.Body) {
            // dragging this
            rectF.offset(delX, delY);
        } else if (mPart == TouchPart.Segment) {
            switch (mPartIndex) {
                case 0:
                    rectF.top += delY;
                    break;
                case 1:
                    rectF.right += delX;
                    break;
                case 2:
                    rectF.bottom += delY;
                    break;
                case 3:
                    rectF.left += delX;
                    break;
            }
            checkMinDistance();
        } else if (mPart == TouchPart.Point) {
            switch (mPartIndex) {
                case 0:
                    rectF.left += delX;
                    rectF.top += delY;
                    break;
                case 1:
                    rectF.right += delX;
                    rectF.top += delY;
                    break;
                case 2:
                    rectF.right += delX;
                    rectF.bottom += delY;
                    break;
                case 3:
                    rectF.left += delX;
                    rectF.bottom += delY;
                    break;
            }
            checkMinDistance();
        }
    }

    private void checkMinDistance() {
        if (rectF == null)
            return;

        // Only right and bottom are pushed out, so a too-small rectangle grows from its left and
        // top: if mapRadius gives 50 and the width is 30, right becomes left + 50. Dragging the
        // left edge past the right one gives a negative width, which is corrected the same way.
        float realDistance = mapRadius(minRealDistance);

        if (rectF.right - rectF.left < realDistance)
            rectF.right = rectF.left + realDistance;
        if (rectF.bottom - rectF.top < realDistance)
            rectF.bottom = rectF.top + realDistance;
    }

    public void setChangeEnable(boolean changeEnable) {
        this.changeEnable = changeEnable;
    }

    public boolean isIntersectWithPolygon(List<PointF> poly) {
        Path rectPath = new Path();
        // Built from rectF, the copy as last mapped or dragged, not from mRectF.
        rectPath.addRect(rectF, Path.Direction.CCW);
        return isIntersect(rectPath, convertToPath(poly));
    }
}
