/*
 * Presents a PhysicalDevice as a MeterDevice of type WoLinkMatter. It fixes its sampling settings
 * at 6 samples and an interval of 60. Its current data type is Net, and it reports no unit
 * support.
 */
package com.valvodor.device.impl.link.matter.action

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.meter.device.MeterDevice
import com.valvodor.device.repo.data.MeterDataType
import org.json.JSONObject

class WoLinkMatterDevice(
    device: PhysicalDevice
) : MeterDevice(device), IReactDevice {

    /**
     * Computed once from uniqueId() when the object is built, not on each read.
     */
    override val deviceMac: String = uniqueId()
    override val deviceType: DeviceType
        get() = DeviceType.WoLinkMatter
    override val sampleCount: Int
        get() = 6
    override val intervalTime: Int
        get() = 60

    override val curDataType: Int = MeterDataType.Net.code

    override fun supportUnit(): Boolean {
        return false
    }

}
