// Stand-in for MPAndroidChart (not served, a renderer): the data sets of a chart and their
// common bounds.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> mDataSets;
    protected float mYMax;
    protected float mYMin;
    protected float mXMax;
    protected float mXMin;

    protected ChartData(List<T> sets) {
        mDataSets = sets == null ? new ArrayList<>() : sets;
        calcMinMax();
    }

    public void calcMinMax() {
        for (T set : mDataSets) set.calcMinMax();
        combine();
    }

    /** The y bounds of the entries from fromX to toX only. */
    public void calcMinMaxY(float fromX, float toX) {
        for (T set : mDataSets) set.calcMinMaxY(fromX, toX);
        combine();
    }

    private void combine() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T set : mDataSets) {
            mYMin = Math.min(mYMin, set.getYMin());
            mYMax = Math.max(mYMax, set.getYMax());
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
        }
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    /**
     * With no set on the given axis this gives Float.MAX_VALUE, and getYMax gives
     * -Float.MAX_VALUE; the library falls back to the other axis's bound instead.
     */
    public float getYMin(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getAxisDependency() == axis) min = Math.min(min, set.getYMin());
        return min;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getAxisDependency() == axis) max = Math.max(max, set.getYMax());
        return max;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public void clearValues() {
        mDataSets.clear();
        calcMinMax();
    }
}
