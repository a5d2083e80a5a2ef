/*
 * Collects contours as lists of points; NativeHelper's native getContours and getSmartAreaContours
 * return their results in this form. startAddNewContour opens a new contour for later addPoint
 * calls to append to, so it must be called before the first addPoint.
 */
package com.qihoo.smarthome.sweeper.map;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ContourHelper {
    private List<List<PointF>> mContours = new ArrayList<>();

    private List<PointF> mCurrentContour;

    private static final float UNIT_FACTOR = 1.0F;

    public List<List<PointF>> getContours() {
        return mContours;
    }

    public void startAddNewContour() {
        mCurrentContour = new ArrayList<>();
        mContours.add(mCurrentContour);
    }
    public void addPoint(float x, float y) {
        mCurrentContour.add(new PointF(x * UNIT_FACTOR, y * UNIT_FACTOR));
    }

    @Override
    public String toString() {
        return "ContourHelper{" +
                "mContours=" + mContours +
                '}';
    }
}
