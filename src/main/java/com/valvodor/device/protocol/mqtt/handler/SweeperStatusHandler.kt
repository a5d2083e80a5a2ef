/*
 * Finds a vacuum from an MQTT report and copies its status fields into run values. It implements
 * IDeviceStatusHandler directly, looks up the device itself (first through DeviceUtil, then
 * through DeviceRepo), and returns the devices it updated.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toSweeperStatus
import com.valvodor.device.repo.DeviceRepo

class SweeperStatusHandler : IDeviceStatusHandler {

    override fun handleStatus(data: MqttDeviceStatusData): List<IDevice> {
        val deviceController = DeviceController
        // The raw deviceID is converted with revivificationMac before lookup, which differs from
        // the simplifyMac call the OSC2K handler uses.
        val serialNum = deviceController.revivificationMac(data.deviceID)
        //根据mac查找本地缓存的物理设备
        val device = DeviceUtil.getDevice(serialNum) ?: DeviceRepo.loadOnePhysicalDevice(
            serialNum
        )

        //扫地机器人设备
        if (device is PhysicalDevice) {
            val status = data.status.toSweeperStatus()

            device.let {
                // Inside each lambda, the name status is the field value and shadows the parsed
                // status object.
                status.online?.also { status ->
                    it.setRunBoolValue(
                        RunDataType.WO_VACUUM_ONLINE_STATUS,
                        status
                    )
                }
                status.WorkingStatus?.also { status ->
                    it.setRunIntValue(
                        RunDataType.WO_VACUUM_WORKING_STATUS,
                        status
                    )
                }
                // Battery goes under WO_BATTERY_LEVEL, the same key the OSC2K handler writes.
                status.BatteryLevel?.also { status ->
                    it.setRunIntValue(
                        RunDataType.WO_BATTERY_LEVEL,
                        status
                    )
                }
                status.needUpgrade?.also { status ->
                    it.setRunBoolValue(
                        RunDataType.WO_VACUUM_NEED_UPGRADE,
                        status
                    )
                }
                status.lowAccessoryLife?.also { status ->
                    it.setRunBoolValue(
                        RunDataType.WO_VACUUM_LOW_ACCESSORY_LIFE,
                        status
                    )
                }
            }

            return listOf(device)
        }

        // A missing device, or one that is not a PhysicalDevice, yields an empty list and no
        // writes.
        return emptyList()
    }

}
