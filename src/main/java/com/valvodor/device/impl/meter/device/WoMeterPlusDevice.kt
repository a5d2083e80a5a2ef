/*
 * Gives the WoMeterPlus the same MeterDevice settings as WoMeter apart from its device type. These
 * are six samples, interval 120, no unit support, and Net or Ble data chosen by cloud service.
 */
package com.valvodor.device.impl.meter.device

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.repo.data.MeterDataType

class WoMeterPlusDevice(device: PhysicalDevice) : MeterDevice(device) {
    override val deviceMac: String = uniqueId()
    override val deviceType: DeviceType = DeviceType.WoMeterPlus
    override val sampleCount: Int = 6
    override val intervalTime: Int = 10 * 12

    override val curDataType: Int get() = (if (device.cloudServiceAble) MeterDataType.Net else MeterDataType.Ble).code

    override fun supportUnit(): Boolean = false
}
