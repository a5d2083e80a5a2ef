/*
 * Holds per-device-type battery thresholds for low-battery warnings, for blocking OTA and for a
 * power-saving range. Each check matches exact type codes first, then type groups, and falls back
 * to MIN_BATTERY.
 */
package com.valvodor.device.util

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.battery

object LowBatteryManager {

    /**
     * Default threshold, inclusive: a level of 10 counts as low.
     */
    val MIN_BATTERY = 10

    fun isLowBattery(device: IDevice): Boolean = isLowBattery(device.devType, device.battery)

    fun isLowBattery(deviceType: String, batteryLevel: Int): Boolean {
        return when (deviceType) {
            DeviceType.WoFan2.code,
            DeviceType.WoWaterDetector.code,
            DeviceType.WoLockPro.code -> {
                batteryLevel <= 20
            }
            DeviceType.WoLock.code -> {
                // Strict comparison: WoLock at 20 is not low here, while the group above treats 20
                // as low.
                batteryLevel < 20
            }
            DeviceType.WoBatteryCam.code, DeviceType.WoOSC2.code -> {
                // The range starts at 1, so a level of 0 returns false for these cameras.
                batteryLevel in 1..20
            }
            DeviceType.WoKeypad.code, DeviceType.WoKeypadTouch.code -> {
                batteryLevel < 10
            }
            else -> {
                when {
                    DeviceType.vacummRobot.contains(deviceType) -> {
                        batteryLevel <= 15
                    }
                    DeviceType.wifiCameras.contains(deviceType) -> {
                        // Wi-Fi camera types never report low battery.
                        false
                    }
                    else -> {
                        batteryLevel <= MIN_BATTERY
                    }
                }
            }
        }
    }

    //获取存电模式的电量范围
    fun getSavingModeRange(deviceType: String): IntRange? {
        return when (deviceType) {
            // Each saving range starts just above the matching low threshold: battery cam low is
            // 1..20, saving is 21..40; robots are low at 15 or below, saving is 16..30; other
            // types return null.
            DeviceType.WoBatteryCam.code -> IntRange(21, 40)
            else -> {
                if (DeviceType.vacummRobot.contains(deviceType)) {
                    IntRange(16, 30)
                } else null
            }
        }
    }

    fun isOTALowBattery(device: IDevice): Boolean {
        return isOTALowBattery(device.devType, device.battery)
    }

    /**
     * The thresholds differ from isLowBattery: WoKeypad at 10 is not low there (10 < 10) but is
     * OTA-low here (10 <= 10), and the three WoVacuumS1 types are listed here at 20 or below.
     */
    fun isOTALowBattery(deviceType: String, batteryLevel: Int): Boolean {
        return when (deviceType) {
            DeviceType.WoLock.code -> batteryLevel < 20
            DeviceType.WoBatteryCam.code, DeviceType.WoOSC2.code -> {
                batteryLevel in 1..20
            }
            DeviceType.WoCurtain.code,
            DeviceType.WoCurtain3.code,
            DeviceType.WoVacuumS1.code,
            DeviceType.WoVacuumS1Plus.code,
            DeviceType.WoVacuumS1Mini.code,
            DeviceType.WoFan2.code,
            DeviceType.WoBlindTilt.code,
            DeviceType.WoLockPro.code,
            DeviceType.WoWaterDetector.code -> batteryLevel <= 20
            else -> batteryLevel <= MIN_BATTERY
        }
    }
}
