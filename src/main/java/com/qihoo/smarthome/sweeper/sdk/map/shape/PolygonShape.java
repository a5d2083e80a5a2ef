/*
 * Editable polygon for the map, with vertices kept as flat x,y pairs in oriArr (stored
 * coordinates) and in destArr (the same points after mapPoints, in touch coordinates). render
 * calls fillOriData, which remaps destArr unless a drag is running and rebuilds mPath from it; hit
 * tests and intersection checks read mPath and destArr. handleTouchEvent drags one vertex or the
 * whole shape by editing destArr, then writes destArr back into oriArr through
 * GeomUtils.convertToWorldSpaceAll when the finger lifts. A short tap near the first or second
 * vertex adds or removes a vertex and is reported through handleShapeClick.
 */
package com.qihoo.smarthome.sweeper.sdk.map.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

import java.util.List;

/**
 * 多边形
 */
public class PolygonShape extends BaseShape{

    protected List<PointF> mOriList;
    protected Paint mPaint;
    protected float[] oriArr;
    protected float[] destArr;
    private float mDotRadius = 28F;
    private float mInflateWidth = 20F;
    protected Path mPath = new Path();

    private int onClickType = -1;
    private PointF mFirstPoint = new PointF();
    private PointF mSecondPoint = new PointF();

    protected boolean changeEnable = true;

    private float downX;
    private float downY;
    private float prevX;
    private float prevY;

    private boolean isDown = false;
    private boolean isDragging = false;

    private TouchPart mPart = TouchPart.None;
    private int mPartIndex = 0;

    public PolygonShape(List<PointF> mOriList, Paint mPaint) {
        this.mOriList = mOriList;
        this.mPaint = mPaint;
        if(mOriList != null) {
            // Both arrays hold two floats per vertex; with a null list they stay null and
            // fillOriData does nothing.
            oriArr = new float[mOriList.size() * 2];
            destArr = new float[mOriList.size() * 2];
            GeomUtils.pointsListToArray(oriArr, mOriList);
        }
    }

    private void fillOriData(){
        if(oriArr!= null && destArr != null) {

            // During a drag destArr holds the live finger-moved coordinates, so remapping from
            // oriArr here would snap the shape back on each frame.
            if (!isDragging) {
                mapPoints(destArr, oriArr);
                getFirstPoint();
                getSecondPoint();
            }

            if (destArr.length > 0) {
                mPath.reset();
                // Only odd indices act, each reading the pair that ends at i: for three vertices
                // (six floats) this gives moveTo at pair 0, lineTo at pairs 1 and 2, then close.
                for (int i = 0; i < destArr.length; i++) {
                    if(i % 2 == 0) {
                        continue;
                    }
                    if (i == 1) {
                        mPath.moveTo(destArr[i - 1], destArr[i]);
                    } else {
                        mPath.lineTo(destArr[i - 1], destArr[i]);
                    }
                }

                mPath.close();
            }
        }
    }

    @Override
    public void render(Canvas canvas) {
        fillOriData();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (isEditable()) {
            return handleTouchEvent(event);
        }
        return super.onTouch(view, event);
    }

    public boolean handleTouchEvent(MotionEvent event){
        Log.d("MapView", "handleTouchEvent  event=" + event.getAction());
        boolean result = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:{
                downX = prevX = event.getX();
                downY = prevY = event.getY();
                mPart = getTouchPart(prevX, prevY);
                if (mPart != TouchPart.None) {
                    isDown = true;
                    if (changeEnable)
                        mapPoints(destArr, oriArr);
                    handleShapeTouchDown(this);
                }
            }
            break;

            case MotionEvent.ACTION_MOVE:{
                if (isDown && changeEnable) {
                    isDragging = true;
                    // The delta is taken from the previous event, not from the down point, because
                    // handleDragging adds it onto destArr step by step.
                    float dx = event.getX() - prevX;
                    float dy = event.getY() - prevY;
                    handleDragging(dx, dy);
                    prevX = event.getX();
                    prevY = event.getY();
                    invalide();
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:{
                if (isDown) {
                    isDown = false;
                    if(changeEnable) {
                        // destArr is committed back to oriArr on every release, whether or not the
                        // finger moved.
                        oriArr = GeomUtils.convertToWorldSpaceAll(getMatrix(), destArr);

                        if (isDragging) {
                            isDragging = false;
                            // Movement over 5 px reports a change and under 5 px counts as a tap
                            // below; exactly 5 px is neither.
                            if (GeomUtils.getDistance(downX, downY, event.getX(), event.getY()) > 5f) {

                                handleShapeChange(this);
                            }
                        }
                    }

                    if(GeomUtils.getDistance(downX, downY, event.getX(), event.getY()) < 5f){
                        //没有拖动的话，算是点击事件
                        onClickType = -1;
                        handleShapeClick(this);

                        // Needs at least two vertices. A tap within 50 px of the first vertex
                        // appends one, and a tap near the second vertex removes the last; the
                        // first test wins when both are close.
                        if(destArr != null && destArr.length >= 4 && changeEnable){
                            float distance = 50;

                            if(GeomUtils.getDistance(downX, downY, destArr[0], destArr[ 1]) < distance){
                                handlePointAdd();
                            }else if(GeomUtils.getDistance(downX, downY, destArr[2], destArr[ 3]) < distance){
                                handlePointRemove();
                            }
                        }
                    }

                    invalide();
                }
            }
            break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger ends the gesture: the current destArr is committed to oriArr,
                // but no change callback is sent.
                if (isDown) {
                    // 撤销拖动，与正常情况保持一致
                    isDragging = false;
                    isDown = false;
                    if(changeEnable)
                        oriArr = GeomUtils.convertToWorldSpaceAll(getMatrix(), destArr);
                    invalide();
                }
            }
            break;
        }

        if ((isDown && changeEnable)|| (isDragging && changeEnable))
            result = true;
        return result;
    }

    protected TouchPart getTouchPart(float x, float y) {
        // The grab radius is 28 + 20 = 48 px. Vertices are tested before the body, lowest index
        // first, so a vertex lying inside the polygon is still picked as a point.
        float radius = mDotRadius + mInflateWidth;
        for (int i = 0; i < destArr.length; i += 2) {
            if (GeomUtils.isInCircle(destArr[i], destArr[i + 1], radius, x, y)) {
                mPartIndex = i / 2;
                return TouchPart.Point;
            }
        }

        if(checkPathContains(x, y)){
            return TouchPart.Body;
        }

        return TouchPart.None;
    }

    private void handleDragging(float delX, float delY) {
        if (this.mPart == TouchPart.Point) {
            // A Point drag moves one vertex pair; the other part that can set isDown, Body, shifts
            // every pair.
            if(destArr != null && destArr.length > mPartIndex * 2 + 1) {
                destArr[mPartIndex * 2] += delX;
                destArr[mPartIndex * 2 + 1] += delY;
                invalide();
            }
        } else {
            if(destArr != null) {
                for (int i = 0; i < destArr.length; i += 2) {
                    destArr[i] += delX;
                    destArr[i + 1] += delY;
                }
                invalide();
            }
        }
    }

    public boolean isIntersectWithPolygon(List<PointF> poly) {
        return isIntersect(mPath, convertToPath(poly));
    }

    protected boolean checkPathContains(PointF p) {
        // Maps the point first, so p is given in oriArr coordinates and compared against the
        // mapped path.
        float tempDests[] = new float[2];
        if(p != null){
            mapPoints(tempDests, new float[]{p.x, p.y});
            return checkPathContains(tempDests[0], tempDests[1]);
        }
        return false;
    }

    protected boolean checkPathContains(float x, float y) {
        if(mPath != null) {
            RectF rectF = new RectF();
            mPath.computeBounds(rectF, true);
            Region region = new Region();
            // The Region is built from mPath clipped to its bounds truncated to ints, and the test
            // point is truncated too, so hits are decided on whole pixels.
            Region clip = new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
            region.setPath(mPath, clip);

            if (region.contains((int)x, (int)y)) {
                return true;
            }
        }
        return false;
    }

    private void handlePointAdd() {
        // The new vertex copies the last one shifted by 1000 in x, in oriArr units: a last vertex
        // of (200, 300) gives (1200, 300). destArr is reallocated empty and refilled by the next
        // fillOriData.
        if(oriArr != null && oriArr.length < getMaxPointCount() * 2){
            float[] p = oriArr;
            oriArr = new float[p.length + 2];
            System.arraycopy(p, 0, oriArr, 0, p.length);
            oriArr[oriArr.length - 2] = oriArr[oriArr.length - 4] + 1000;
            oriArr[oriArr.length - 1] = oriArr[oriArr.length - 3];
            destArr = new float[oriArr.length];
            invalide();
        }else{
            // onClickType 100 is set before handleShapeClick so the listener can tell this case
            // from a plain tap, which uses -1.
            setOnClickType(100);
            handleShapeClick(this);
        }
    }

    private void handlePointRemove() {
        // Removes the last vertex only while more than the minimum count remain; otherwise
        // onClickType 101 is reported instead.
        if(oriArr != null && oriArr.length > getPolyMinPointCount() * 2){
            float[] p = oriArr;
            oriArr = new float[p.length - 2];
            System.arraycopy(p, 0, oriArr, 0, p.length - 2);
            destArr = new float[oriArr.length];
            invalide();
        }else{
            setOnClickType(101);
            handleShapeClick(this);
        }
    }

    protected PointF getFirstPoint(){
        // Reuses one PointF; if destArr is too short, it keeps its earlier values.
        if(destArr != null && destArr.length >= 2) {
            mFirstPoint.x = destArr[0];
            mFirstPoint.y = destArr[1];
        }
        return mFirstPoint;
    }
    protected PointF getSecondPoint(){
        if(destArr != null && destArr.length >= 4) {
            mSecondPoint.x = destArr[2];
            mSecondPoint.y = destArr[3];
        }
        return mSecondPoint;
    }

    public float[] getSweepAreaData(){
        // Returns the live oriArr, not a copy; it is replaced by a new array on each release, add
        // or remove.
        return oriArr;
    }

    public int getOnClickType() {
        return onClickType;
    }

    public void setOnClickType(int onClickType) {
        this.onClickType = onClickType;
    }

    public void setChangeEnable(boolean changeEnable) {
        this.changeEnable = changeEnable;
    }
}
