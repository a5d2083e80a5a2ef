/*
 * Works out which chip vendor a device uses, as an integer code. Some product types are decided by
 * hardware version ranges or get a fixed code. The rest fall back to matching the service UUIDs in
 * the device's broadcast data against per-vendor lists, checked in a fixed priority order.
 */
package com.valvodor.device.protocol.ota.dto

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice

object ChipSet{
    const val UNKNOWN = 0
    const val NORDIC = 1
    const val TELINK = 2
    const val REALTEK = 3
    const val NORDIC_52833 = 4
    const val FREQ_CHIP = 5

    val nordicUUID = listOf("00001530-1212-efde-1523-785feabcd123","cba20d00-224d-11e6-9fb8-0002a5d5c51b")

    val realtekUUID = listOf("00021530-1212-efde-1523-785feabcd123","cda20d00-224d-11e6-9fb8-0002a5d5c51b")

    val telinkUUID = listOf("00031530-1212-efde-1523-785feabcd123")

    val freqUUID = listOf("00041530-1212-efde-1523-785feabcd123")

    /**
     * Returns the first vendor whose list shares any UUID with the input, trying Nordic, Realtek,
     * Telink, then FreqChip. Matching is exact string equality, so case and surrounding whitespace
     * must agree, and an empty list reaches the final branch too.
     */
    fun get(uuidList:List<String>):Int{
        if (uuidList.intersect(nordicUUID).isNotEmpty()) {
            return NORDIC
        } else if (uuidList.intersect(realtekUUID).isNotEmpty()) {
            return REALTEK
        } else if (uuidList.intersect(telinkUUID).isNotEmpty()) {
            return TELINK
        } else if (uuidList.intersect(freqUUID).isNotEmpty()) {
            return FREQ_CHIP
        } else {
            // no known service UUID matched: treated as Nordic
            return NORDIC
        }
    }

    fun get(device: PhysicalDevice): Int {
        val productId = device.deviceType
        if (DeviceType.keypadTypes.contains(productId) ||
            DeviceType.WoIOSensor.code == productId ||
            DeviceType.WoMeterPlus.code == productId ||
            DeviceType.WoMeter.code == productId ||
            DeviceType.WoHand.code == productId
        ) {
            return when {
                // Ranges are checked in order and 60 lies in both, so 60 gives FREQ_CHIP. Versions
                // 20 through 59 give REALTEK, and anything else, such as 10 or 80, uses the
                // broadcast UUIDs.
                device.hardwareVersion in 60..79 -> {
                    FREQ_CHIP
                }
                device.hardwareVersion in 20..60 -> {
                    REALTEK
                }
                else -> {
                    get(
                        device.getRunStringValue(RunDataType.WO_BROADCAST_UUID).split(",")
                    )
                }
            }
        } else if (DeviceType.WoButton.code == productId ||
            DeviceType.WoLock.code == productId ||
            DeviceType.WoCurtain.code == productId
        ) {
            return when {
                // For these types there is no FreqChip range, so version 60 gives REALTEK here.
                device.hardwareVersion in 20..60 -> {
                    REALTEK
                }
                else -> {
                    get(
                        device.getRunStringValue(RunDataType.WO_BROADCAST_UUID).split(",")
                    )
                }
            }
        } else if (DeviceType.WoCurtain3.code == productId ||
            DeviceType.WoBatteryCam.code == productId ||
            DeviceType.WoOSC2.code == productId ||
            DeviceType.WoBlindTilt.code == productId ||
            DeviceType.VacuumBleDevice.contains(productId)
        ) {
            return REALTEK
        } else if (DeviceType.WoLinkMini.code == productId) {
            return when {
                // Any version from 20 upward, with no upper bound, maps to NORDIC_52833.
                device.hardwareVersion >= 20 -> {
                    NORDIC_52833
                }
                else -> {
                    get(
                        device.getRunStringValue(RunDataType.WO_BROADCAST_UUID).split(",")
                    )
                }
            }
        } else if (DeviceType.WoLinkMatter.code == productId || DeviceType.WoHub2.code == productId) {
            return NORDIC_52833
        }
        // Product types not listed above rely on the broadcast UUID string, split on commas with
        // no trimming.
        return get(
            device.getRunStringValue(RunDataType.WO_BROADCAST_UUID).split(",")
        )
    }

}
