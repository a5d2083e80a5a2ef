/*
 * Sets the fixed MeterDevice parameters for the WoMeter: six samples, an interval of 10 * 12 and
 * no unit support. It reports Net data when the device offers cloud service and Ble otherwise,
 * decided at every read.
 */
package com.valvodor.device.impl.meter.device

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.repo.data.MeterDataType

class WoMeterDevice(device: PhysicalDevice) : MeterDevice(device) {
    override val deviceMac: String = uniqueId()
    override val deviceType: DeviceType =DeviceType.WoMeter
    override val sampleCount: Int = 6
    override val intervalTime: Int = 10 * 12
    override val curDataType: Int get() {
        return (if (device.cloudServiceAble) MeterDataType.Net else MeterDataType.Ble).code
    }

    override fun supportUnit(): Boolean {
        return false
    }
}
