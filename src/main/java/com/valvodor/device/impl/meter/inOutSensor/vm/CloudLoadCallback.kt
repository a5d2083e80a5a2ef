/*
 * Handles a cloud load result by posting the filtered rows to the view model, or throwing when the
 * load failed.
 */
package com.valvodor.device.impl.meter.inOutSensor.vm

import com.valvodor.device.repo.data.MeterData

internal class CloudLoadCallback constructor(
    private val lastData: MeterData?,
    private val viewModel: OutdoorSensorChartDataViewModel,
) : (Boolean, List<MeterData>) -> Unit {
        override fun invoke(success: Boolean, data: List<MeterData>) {
            if (success) {
                // With no earlier data, a non-empty first batch ends loading here.
                if (lastData == null && data.isNotEmpty()) {
                    viewModel.setLoading(false)
                }
                viewModel._appendMeterData.postValue(viewModel.filterData(data))
            } else {
                throw Exception("cloud data load err")
            }
        }
    }
