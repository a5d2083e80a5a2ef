/*
 * Creates view models that need the connected device. Only GroupFirmwareInfoViewModel is
 * supported, built with the device cast to PhysicalDevice; any other requested class throws
 * ClassCastException.
 */
package com.valvodor.device.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.setting.groupFirmwareInfo.GroupFirmwareInfoViewModel

class DeviceViewModelFactory(val device: IDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        when (modelClass) {
            GroupFirmwareInfoViewModel::class.java -> return GroupFirmwareInfoViewModel(device as PhysicalDevice) as T
            else -> throw ClassCastException("Is Not MeterChartDataViewModel")
        }
    }

}
