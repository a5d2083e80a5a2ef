/*
 * Holds an ordered list of points built up by add; NativeHelper.polygonUnion returns its result in
 * this form, and toString prints the points for logging.
 */
package com.qihoo.smarthome.sweeper.map;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class PointFList {

    private List<PointF> mPoints = new ArrayList<>();
    public void add(float x, float y) {
        mPoints.add(new PointF(x, y));
    }

    public List<PointF> getPoints() {
        return mPoints;
    }

    @Override
    public String toString() {
        return "PointFList{" +
                "mPoints=" + mPoints +
                '}';
    }

}
