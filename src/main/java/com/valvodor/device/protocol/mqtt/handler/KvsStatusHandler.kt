/*
 * Applies an MQTT status report to a physical device resolved by its simplified ID, first through
 * the in-memory lookup and then through the repository. Each status field that is present is
 * written to one run-data entry, and absent fields leave the stored value untouched.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toKvsStatus
import com.valvodor.device.repo.DeviceRepo

internal class KvsStatusHandler : IDeviceStatusHandler {
    override fun handleStatus(data: MqttDeviceStatusData): List<IDevice> {
        val deviceId = DeviceController.simplifyMac(data.deviceID, false)
        val device = DeviceUtil.getDevice(deviceId) ?: DeviceRepo.loadOnePhysicalDevice(deviceId)
        // An unknown ID or a device that is not a PhysicalDevice ends processing with an empty
        // list, so no run data is written.
        val pd = device as? PhysicalDevice ?: return emptyList()

        val status = data.status.toKvsStatus()

        status.online?.let {
            pd.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, it)
        }

        status.isInPrivateMode?.let {
            pd.setRunBoolValue(RunDataType.WO_PRIVACY_MODE, it)
        }

        status.isHaveSdCard?.let {
            pd.setRunBoolValue(RunDataType.WO_KVS_SD_STATUS, it)
        }

        status.lastEventTriggerTime?.let {
            // The trigger time is multiplied by 1000 before it is stored, e.g. 1700 becomes
            // 1700000.
            pd.setRunLongValue(RunDataType.WO_LAST_MOTION_DETE, it * 1000)
        }

        status.lastEventPath?.let {
            pd.setRunStringValue(RunDataType.WO_KVS_LAST_EVENT_PATH, it)
        }

        return listOf(pd)
    }
}
