/*
 * Subclasses LineDataSet so that every bounds hook, whether whole-set, per-entry or per-x-range,
 * resets the x and y limits to inverted float extremes rather than reading entry values.
 */
package com.valvodor.common.util.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

// Min/max are never computed from the entries; the bounds always stay at their reset values.
class OffLineLineDataSet(yVals: MutableList<out Entry>, label: String): LineDataSet(yVals as MutableList<Entry>?, label){


    override fun calcMinMax() {
        // -3.4028235E38f is -Float.MAX_VALUE, so max starts below every value and min above it.
        mYMax = -3.4028235E38f
        mYMin = 3.4028235E38f
        mXMax = -3.4028235E38f
        mXMin = 3.4028235E38f

    }

    override fun calcMinMax(e: Entry) {
        // Adding one entry resets all four bounds.
        calcMinMax()
    }

    override fun calcMinMaxX(e: Entry) {
        mXMax = -3.4028235E38f
        mXMin = 3.4028235E38f
    }

    override fun calcMinMaxY(e: Entry) {
        mYMax = -3.4028235E38f
        mYMin = 3.4028235E38f
    }

    /**
     * The fromX/toX window is ignored.
     */
    override fun calcMinMaxY(fromX: Float, toX: Float) {
        mYMax = -3.4028235E38f
        mYMin = 3.4028235E38f
    }
}
