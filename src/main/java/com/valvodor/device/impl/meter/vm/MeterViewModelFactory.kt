/*
 * Builds only OutdoorSensorChartDataViewModel, handing it the stored device; any other requested
 * class throws ClassCastException.
 */
package com.valvodor.device.impl.meter.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.meter.inOutSensor.vm.OutdoorSensorChartDataViewModel

class MeterViewModelFactory(val device: IDevice) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == OutdoorSensorChartDataViewModel::class.java) {
            return OutdoorSensorChartDataViewModel(device) as T
        }

        throw ClassCastException("Is Not MeterChartDataViewModel")
    }
}
