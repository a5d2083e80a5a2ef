/*
 * Turns a device's run data into cached device properties. The list overload drops devices that
 * belong to another user, unpacks each entry's typed value and passes the non-null ones to the
 * single-value overload. That overload maps five run data types to property ids and builds a
 * DeviceProperty keyed by the device MAC. The result goes to DeviceCacheManager with posting and
 * database saving both off, and any error is only logged.
 */
package com.valvodor.device.abs

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.BleUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.util.LowBatteryManager
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty

class RunDataConverter {
   fun setToPropertyCache(
        physicalDevice: PhysicalDevice,
        runDataType: RunDataType,
        value: Any,
        fromBle: Boolean
    ) {
        try {
            val deviceType = physicalDevice.deviceType
            // For RSSI and both battery types the passed value is ignored and the reading is taken
            // from physicalDevice; any other type maps to null and nothing is stored.
            val property = when (runDataType) {
                // The result is true only when value is exactly Boolean true and
                // BleUtils.isBleEnabled() also returns true.
                RunDataType.WO_BLE_SCANNED -> Pair("65", value == true && BleUtils.isBleEnabled())
                RunDataType.WO_IOT_CONNECTED -> Pair("66", if (value == true) 1 else 0)
                RunDataType.WO_BLE_RSSI -> Pair("141", physicalDevice.bleRssi)
                RunDataType.WO_BATTERY_LEVEL -> Pair("820", physicalDevice.getBattery())
                RunDataType.WO_BATTERY_STATE -> Pair("133", LowBatteryManager.isLowBattery(deviceType, physicalDevice.getBattery()))
                else -> null
            }

            if (property != null) {
                // The timestamp is fixed at 0, and the source records whether the update came over
                // BLE.
                val deviceProperty = DeviceProperty(
                    physicalDevice.deviceMac,
                    property.first,
                    property.second,
                    timestamp = 0,
                    source = if (fromBle) DeviceProperty.SOURCE_BLE else DeviceProperty.SOURCE_LOCAL
                )
                DeviceCacheManager.setProperty(
                    deviceProperty,
                    postToServer = false,
                    saveToDB = false
                )
            }
        } catch (t: Throwable) {
            Logger.d("setToPropertyCache error:${t.message} RunDataType:${runDataType.dataName} value:$value")
        }
    }

    fun setToPropertyCache(physicalDevice: PhysicalDevice, data: MutableList<RunData>, fromBle: Boolean) {
        // All entries are skipped when the device's userID differs from the current user returned
        // by UserUtil.
        if (physicalDevice.userID != UserUtil.getUserId()) {
            return
        }
        data.forEach { runData ->
            val anyValue = when (runData.valueType) {
                ValueType.BOOL -> runData.boolValue
                ValueType.INT -> runData.intValue
                ValueType.FLOAT -> runData.floatValue
                ValueType.STRING -> runData.stringValue
                ValueType.LONG -> runData.longValue
                ValueType.ANY -> runData.anyValue
            }
            // An entry whose field for its declared type is null is skipped; the when has no else,
            // so it covers every ValueType.
            if (anyValue != null) {
                setToPropertyCache(physicalDevice, runData.dataType, anyValue, fromBle)
            }
        }
    }
}
