/*
 * Writes a start and end date string pair into the chart layout's two date labels.
 */
package com.valvodor.device.impl.meter.inOutSensor

import com.valvodor.device.databinding.ItemOtsChartLayoutBinding

internal class DateRangeTextUpdater(private val binding: ItemOtsChartLayoutBinding) :
    Function1<Pair<String, String>, Unit> {
    override fun invoke(pair: Pair<String, String>) {
        with(binding) {
            // The first element of the pair goes to the start label and the second to the end
            // label.
            dateStart.text = pair.first
            dateEnd.text = pair.second
        }
    }
}
