/*
 * Forwards each BLE-loaded batch to the view model as a capped progress percentage plus filtered
 * data, and hides a still-shown loading indicator.
 */
package com.valvodor.device.impl.meter.inOutSensor.vm

import com.valvodor.device.repo.data.MeterData

internal class BleLoadProgressCallback constructor(private val viewModel: OutdoorSensorChartDataViewModel) : (List<MeterData>, Int, Int) -> Unit {
        override fun invoke(data: List<MeterData>, totalCount: Int, loadedCount: Int) {
            // Integer math, and maxOf guards a zero total; e.g. 30 of 120 gives 25.
            val progressValue = loadedCount * 100 / maxOf(totalCount, 1)
            viewModel._progressPercent.postValue(minOf(progressValue, 100))
            viewModel._appendMeterData.postValue(viewModel.filterData(data))
            if ((viewModel._showLoading.value as? Pair<*, *>)?.first == true) viewModel.setLoading(false)
        }
    }
