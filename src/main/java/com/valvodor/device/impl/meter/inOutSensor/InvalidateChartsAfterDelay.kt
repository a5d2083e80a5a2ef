/*
 * Waits briefly and then forces every line chart in a helper set to redraw.
 */
package com.valvodor.device.impl.meter.inOutSensor

import com.valvodor.device.impl.meter.helper.IOSensorHelperSet
import com.valvodor.device.repo.data.MeterData

import kotlinx.coroutines.delay

/**
 * A null set or a null helper list skips the redraw. The 200 ms wait suspends the coroutine
 * instead of blocking the calling thread.
 */
suspend fun invalidateChartsAfterDelay(helperSet: IOSensorHelperSet<MeterData>?) {
    delay(200)
    helperSet?.helperList?.forEach {
        it.lineChart.invalidate()
    }
}
