// Stand-in for MPAndroidChart (not served, a renderer): what charts and renderers read from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getEntryCount();

    /** Entries are in ascending x. */
    T getEntryForIndex(int index);

    void calcMinMax();

    void calcMinMaxY(float fromX, float toX);

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    boolean isHighlightEnabled();

    int getHighLightColor();

    float getHighlightLineWidth();
}
