// Stand-in for MPAndroidChart (not served, a renderer): turns touches on a chart into gestures.
package com.github.mikephil.charting.listener;

import android.view.View;

import com.github.mikephil.charting.charts.Chart;

public abstract class ChartTouchListener<T extends Chart<?>> implements View.OnTouchListener {
    public enum ChartGesture { NONE, DRAG, PINCH_ZOOM, SINGLE_TAP }

    protected final T mChart;
    protected ChartGesture mLastGesture = ChartGesture.NONE;

    public ChartTouchListener(T chart) {
        mChart = chart;
    }
}
