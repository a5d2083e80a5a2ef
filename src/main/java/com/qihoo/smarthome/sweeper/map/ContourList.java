/*
 * Wraps a list of point contours with a cursor, mCurrent, which addPoint, getPointCount, getX and
 * getY act on; addNewControur and setCurrent move the cursor.
 */
package com.qihoo.smarthome.sweeper.map;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ContourList {
    private List<List<PointF>> mContours = new ArrayList<>();
    private List<PointF> mCurrent;

    public ContourList(){

    }
    /**
     * Adopts the caller's list itself, so contours added here appear in that list; the cursor
     * starts at the first contour, or null when the list is empty.
     */
    public ContourList(List<List<PointF>> contours) {
        if (contours != null) {
            mContours = contours;
            int size = contours.size();
            mCurrent = size == 0 ? null : contours.get(0);
        }
    }

    public List<PointF> getContour(int i) {
        return mContours.get(i);
    }

    public void addNewControur() {
        mCurrent = new ArrayList<>();
        mContours.add(mCurrent);
    }
    public void addPoint(float x, float y) {
        mCurrent.add(new PointF(x,y));
    }

    public int getContourCount() {
        return mContours.size();
    }
    public int getPointCount() {
        // With no contour selected, the count is 0.
        if (mCurrent != null) {
            return mCurrent.size();
        }
        return 0;
    }

    public void setCurrent(int i) {
        mCurrent = mContours.get(i);
    }

    public float getX(int i) {
        return mCurrent.get(i).x;
    }
    public float getY(int i) {
        return mCurrent.get(i).y;
    }
}
