/*
 * Applies one MQTT status report to an OSC2K camera's run-data values. The onStatusChanged
 * override ignores the device it is handed and finds the target again from the report's device ID,
 * first through DeviceUtil and then through DeviceRepo. The raw status is parsed with
 * toCameraStatus. Each field that is present is written under its RunDataType key, and absent
 * fields are not touched, so earlier values stay.
 */
package com.valvodor.device.protocol.mqtt.handler

import android.text.TextUtils
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toCameraStatus
import com.valvodor.device.repo.DeviceRepo

/**
 * OSC2K
 */
class Osc2kStatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        // The ID is passed through simplifyMac with false before lookup, so both the cache and the
        // repository are queried with that converted form, not with the raw deviceID.
        val serialNum = DeviceController.simplifyMac(data.deviceID, false)
        val osc2kDevice = DeviceUtil.getDevice(serialNum) ?: DeviceRepo.loadOnePhysicalDevice(serialNum)
        // If neither lookup yields a PhysicalDevice, the whole report is dropped without any
        // writes.
        if (osc2kDevice is PhysicalDevice) {
            val status = data.status.toCameraStatus()
            osc2kDevice.let {
                status.basicPrivate?.also { privateFlag ->
                    it.setRunBoolValue(RunDataType.WO_PRIVACY_MODE, privateFlag)
                }
                status.sdStatus?.also { sdStatus ->
                    it.setRunIntValue(RunDataType.WO_SDCARD_STATUS, sdStatus)
                }
                status.moveDetect?.also { lastTime ->
                    it.setRunLongValue(RunDataType.WO_LAST_MOTION_DETE, lastTime)
                }
                status.isOnline?.also { isOnline ->
                    Logger.d("Osc2k:在线状态=$isOnline")
                    it.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, isOnline)
                }
                status.battery?.also { battery ->
                    it.setRunIntValue(RunDataType.WO_BATTERY_LEVEL, battery)
                }
                status.wirelessPowermode?.also { wirelessPowermode ->
                    it.setRunIntValue(RunDataType.WO_CAM_BATTERY_MODE, wirelessPowermode)
                }
                // Unlike the other fields this one has no null guard, so every report writes the
                // remaining time.
                it.setRunIntValue(RunDataType.WO_OSC_REMAIN_TIME, status.batteryRemainTime)
                status.cus_command?.also { cusCommand ->
                    Logger.d("OSC首页获取自定义dp点236=$cusCommand")
                    // The whole custom-command map is stored first, and then one entry is pulled
                    // out of it.
                    it.setRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND, cusCommand)
                    //首页获取ble_mac
                    val ble_mac = cusCommand["ble_mac"]?.toString()
                    // The explicit null check lets the value smart-cast to String for
                    // setRunStringValue; an empty string leaves the stored BLE MAC as it was.
                    if(ble_mac != null && !TextUtils.isEmpty(ble_mac)){
                        it.setRunStringValue(RunDataType.WO_CAM_BLE_MAC,ble_mac)
                    }
                }
            }
        }
    }
}
