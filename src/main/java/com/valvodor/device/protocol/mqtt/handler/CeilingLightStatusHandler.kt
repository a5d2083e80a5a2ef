/*
 * Handles MQTT status for a ceiling light that can report attached child devices. The parent is
 * resolved and its online flag updated first. The flag decides two things: the light's own fields
 * are applied only when it was not found by a BLE scan, and its children are processed only while
 * it is IoT-connected. Each child not yet in the family is taken from the cache or created there
 * as a WoHand device, then linked to the parent and given the parent's topics. Children come first
 * in the returned list and the parent comes last.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toCeilingLightStatus
import com.valvodor.device.repo.DeviceRepo

class CeilingLightStatusHandler : IDeviceStatusHandler {
    override fun handleStatus(data: MqttDeviceStatusData): List<IDevice> {
        val deviceId = DeviceController.simplifyMac(data.deviceID)
        val deviceList = mutableListOf<IDevice>()
        val parentDevice = DeviceUtil.getDevice(deviceId) ?: DeviceRepo.loadOnePhysicalDevice(deviceId)
        if (parentDevice !is PhysicalDevice) {
            return emptyList()
        }

        val status = data.status.toCeilingLightStatus()
        // This runs before the checks below, so a reported online state already controls whether
        // child devices are processed in this same message.
        status.online?.let { parentDevice.iotConnected = it }

        // A device found by BLE scan keeps its light fields from that source, and MQTT does not
        // overwrite them.
        if (!parentDevice.bleScanned) {
            onStatusChanged(parentDevice, data)
        }

        if (parentDevice.iotConnected) {
            val childDeviceMacList = status.botList
            if (!childDeviceMacList.isNullOrEmpty()) {
                // Drops children that the repository already has in the family, so only unadded
                // devices are built or updated here.
                val notAddedDevices = childDeviceMacList.filterNot { DeviceRepo.loadOnePDInFamily(it.deviceMac) != null }
                val devices = mutableListOf<PhysicalDevice>()
                for (item in notAddedDevices) {
                    // Reuses a cached device when one exists; otherwise it creates a WoHand device
                    // with a default name and attaches it to the cache, so a later message finds
                    // it there.
                    val device = if (DeviceUtil.getDevice(item.deviceMac) == null) {
                        val name = DeviceUtil.devDefName(DeviceType.WoHand, item.deviceMac)
                        val device = PhysicalDevice(deviceMac = item.deviceMac, deviceType = DeviceType.WoHand.code, deviceName = name)
                        DeviceUtil.deviceAttachCache(mutableListOf(device))
                        device
                    } else {
                        DeviceUtil.getPhysicalDevice(item.deviceMac)
                    }
                    item.battery?.let { device.setBattery(it) }
                    item.deviceMode?.let {
                        device.setRunBoolValue(
                            RunDataType.WO_HAND_IS_DUAL_MODE,
                            it != 0
                        )
                    } // Dual-head mode otherwise single-head mode
                    item.encrypted?.let { device.setRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT, it) }
                    // The child is reachable only through the parent, so it takes the parent's
                    // connection state and publish/subscribe topics.
                    device.iotConnected = true
                    device.parentDevice = parentDevice
                    device.subTopic = parentDevice.subTopic
                    device.pubTopic = parentDevice.pubTopic
                    devices += device
                }
                deviceList += devices
            }
        }

        // The ceiling light itself always comes after its child devices
        deviceList.add(parentDevice)
        return deviceList
    }

    /**
     * Parses the payload again and writes only the light's own power, type, brightness and color
     * temperature.
     */
    private fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val status = data.status.toCeilingLightStatus()

        // Switch power state
        status.power?.let { device.setRunBoolValue(RunDataType.WO_CEILING_SWITCH_STATUS, it == "on") }

        // Light types
        status.model?.let { device.setRunIntValue(RunDataType.WO_CEILING_LIGHT_TYPE, if (it == "sun") 0 else 1) }

        // Brightness
        status.brightness?.let { device.setRunIntValue(RunDataType.WO_CEILING_BRI, it) }

        // Color temperature
        status.colorTemperature?.let { device.setRunIntValue(RunDataType.WO_CEILING_CW, it) }
    }
}
