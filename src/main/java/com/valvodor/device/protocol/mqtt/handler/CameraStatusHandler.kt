/*
 * Applies a camera's MQTT status directly as an IDeviceStatusHandler. It resolves the device
 * itself, writes each reported field into its run values, and returns that one device, or an empty
 * list if no physical device matches.
 */
package com.valvodor.device.protocol.mqtt.handler

import android.text.TextUtils
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toCameraStatus
import com.valvodor.device.repo.DeviceRepo

class CameraStatusHandler : IDeviceStatusHandler {
    override fun handleStatus(data: MqttDeviceStatusData): List<IDevice> {
        val deviceId = DeviceController.simplifyMac(data.deviceID, false)
        // The cached device is used first, and the repository is only a fallback; a null or
        // non-physical result ends handling with an empty list.
        val device = DeviceUtil.getDevice(deviceId) ?: DeviceRepo.loadOnePhysicalDevice(deviceId)
        if (device !is PhysicalDevice) {
            return emptyList()
        }

        val status = data.status.toCameraStatus()
        status.basicPrivate?.let { device.setRunBoolValue(RunDataType.WO_PRIVACY_MODE, it) }
        status.sdStatus?.let { device.setRunIntValue(RunDataType.WO_SDCARD_STATUS, it) }
        status.moveDetect?.let { device.setRunLongValue(RunDataType.WO_LAST_MOTION_DETE, it) }
        status.isOnline?.let { device.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, it) }
        status.battery?.let { device.setRunIntValue(RunDataType.WO_BATTERY_LEVEL, it) }
        status.wirelessPowermode?.let { device.setRunIntValue(RunDataType.WO_CAM_BATTERY_MODE, it) }
        // Unlike the fields above, the remaining battery time has no null guard, so it is written
        // on every message.
        status.batteryRemainTime.let { device.setRunIntValue(RunDataType.WO_OSC_REMAIN_TIME, it) }
        status.cus_command?.let {
            Logger.d("OSC首页获取自定义dp点236=$it")
            device.setRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND, it)
            // The custom command map is stored whole, and the BLE MAC is pulled from it. The MAC
            // is only overwritten when the value is non-empty, so a missing key keeps the MAC
            // stored before.
            val macBle = it["ble_mac"]?.toString() ?: ""
            if (!TextUtils.isEmpty(macBle)) {
                device.setRunStringValue(RunDataType.WO_CAM_BLE_MAC, macBle);
            }
        }

        return listOf(device)
    }
}
