/*
 * Writes a value string and a time string into the two text views it was built with.
 */
package com.valvodor.device.impl.meter.inOutSensor

import android.widget.TextView

private class TextPairUpdater(
    private val tvValue: TextView,
    private val tvTime: TextView
) : Function2<String, String, Unit> {
    override fun invoke(value: String, time: String) {
        tvValue.text = value
        tvTime.text = time
    }
}
