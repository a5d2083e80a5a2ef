package com.valvodor.device.impl.meter.inOutSensor.vm

import kotlinx.coroutines.delay

// Waits out the rest of the scan timeout, then starts scanning again.
internal suspend fun OutdoorSensorChartDataViewModel.startScanAfterDelay(startTime: Long, timeOut: Long) {
    // If the timeout has already passed, delayTime is zero or negative and delay returns at once.
    val delayTime = startTime + timeOut - System.currentTimeMillis()
    delay(delayTime)
    startScan()
}
