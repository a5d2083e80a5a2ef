/*
 * Only logs a scan failure's message, prefixed with the view model's tag.
 */
package com.valvodor.device.impl.meter.inOutSensor.vm

import com.valvodor.common.logger.Logger

internal suspend fun OutdoorSensorChartDataViewModel.onScanError(e: Throwable) {
            Logger.d("$tag--scan err:${e.message}")
        }
