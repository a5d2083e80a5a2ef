/*
 * Forwards a marker position to the chart utility together with the value group and the marker
 * content view, so the marker layout is moved in one place.
 */
package com.valvodor.device.impl.meter.inOutSensor

import android.widget.LinearLayout

import androidx.constraintlayout.widget.Group

import com.valvodor.device.impl.meter.util.MeterChartUtil

private class MarkerPositionUpdater(
    private val groupChartValue: Group,
    private val markerContent: LinearLayout
) : Function1<Float, Unit> {
    override fun invoke(position: Float) {
        MeterChartUtil.setMarkerPosition(groupChartValue, markerContent, position)
    }
}
