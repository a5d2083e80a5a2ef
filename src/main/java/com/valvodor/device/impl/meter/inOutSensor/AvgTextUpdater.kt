/*
 * Shows a chart's average value by formatting the incoming text with the helper's unit through the
 * activity and writing the result into the layout's average label.
 */
package com.valvodor.device.impl.meter.inOutSensor

import com.valvodor.device.databinding.ItemOtsChartLayoutBinding
import com.valvodor.device.impl.meter.helper.MeterChartHelper
import com.valvodor.device.repo.data.MeterData

internal class AvgTextUpdater(
    private val binding: ItemOtsChartLayoutBinding,
    private val activity: IOSensorDataChartActivity,
    private val chartHelper: MeterChartHelper<MeterData>
) : Function1<String, Unit> {
    override fun invoke(avg: String) {
        // The unit is read from the helper on every call, so a unit change made after construction
        // still shows up on the next update.
        binding.avgText.text = activity.resizeUnitText(avg, chartHelper.unit)
    }
}
