/*
 * When a device is scanned, logs its id with the meter's current temperature and humidity, then
 * refreshes the current value info.
 */
package com.valvodor.device.impl.meter.inOutSensor.vm

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice

internal suspend fun OutdoorSensorChartDataViewModel.onScanned(device: IDevice) {
            Logger.d("$tag--${device.uniqueId()}--scanned!!! temp:${meterDevice.temperature}--humidity:${meterDevice.humidity}")
            formatCurValueInfo()
        }
