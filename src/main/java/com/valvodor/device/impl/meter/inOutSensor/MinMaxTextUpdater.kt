/*
 * Writes a min and max string pair into the chart layout's min and max labels.
 */
package com.valvodor.device.impl.meter.inOutSensor

import com.valvodor.device.databinding.ItemOtsChartLayoutBinding

internal class MinMaxTextUpdater(private val binding: ItemOtsChartLayoutBinding) :
    Function1<Pair<String, String>, Unit> {
    override fun invoke(pair: Pair<String, String>) {
        with(binding) {
            // The first element of the pair is the min text and the second is the max text.
            minText.text = pair.first
            maxText.text = pair.second
        }
    }
}
