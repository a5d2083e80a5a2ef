/*
 * Turns the advertisement bytes of a motion sensor into RunData entries: pairing flag, battery,
 * signal strength, last-motion time as a number and as text, light level, distance setting and LED
 * state. isForThisType checks the first byte, and getRunData then calls the private helpers. Each
 * helper reads byte 5, or bytes 3 to 5, only when the array is longer than five bytes, and
 * otherwise falls back to a default. The LED helper alone reaches outside the broadcast: when the
 * payload is short, it looks up the stored device by MAC.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.common.util.DateUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.store.RunDataPool
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.scan.IDeviceDataParser

internal class WoMotionSensorParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoPresence
    }

    /**
     * Accepts 0x73, or its pairing form 0x53, in the low seven bits of the first byte. The array
     * needs at least one byte.
     */
    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        // 1. 判断是否是传感器广播
        return broadcastData[0].toInt() and 0x7F == 0x73 || broadcastData[0].toInt() and 0x7F == 0x53
    }

    /**
     * Bytes 0 and 2 are read directly, so at least three bytes are needed. Later fields fall back
     * to defaults through the helpers when byte 5 is absent.
     */
    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {
        return arrayListOf(
            RunDataPool.runData(
                RunDataType.WO_PAIR_MODE,
                boolValue = ((broadcastData[0].toInt() and 0x7F) == 0x53),
                valueType = ValueType.BOOL
            ),
            RunDataPool.runData(RunDataType.WO_BATTERY_LEVEL, intValue = broadcastData[2].toInt() and 0x7F, valueType = ValueType.INT),
            RunDataPool.runData(RunDataType.WO_BLE_RSSI, intValue = rssi, valueType = ValueType.INT),
            RunDataPool.runData(RunDataType.WO_MOTION_SENSOR_LAST_TIME, longValue = getLastMoveTimeShow(broadcastData), valueType = ValueType.LONG),
            RunDataPool.runData(RunDataType.WO_MOTION_SENSOR_LAST_TIME_STR, stringValue = getLastMoveTimeShowStr(broadcastData), valueType = ValueType.STRING),
            RunDataPool.runData(RunDataType.WO_MOTION_SENSOR_LIGHT_INTENSITY, intValue = getLightIntensity(broadcastData), valueType = ValueType.INT),
            RunDataPool.runData(RunDataType.WO_MOTION_SENSOR_DISTANCE, intValue = getDistance(broadcastData), valueType = ValueType.INT),
            RunDataPool.runData(RunDataType.WO_SENSOR_LED, intValue = getLED(mac, broadcastData), valueType = ValueType.INT),
        )
    }

    /**
     * Rebuilds a 17-bit seconds count: byte 3 supplies bits 8-15, byte 4 bits 0-7, and bit 7 of
     * byte 5 bit 16. For byte 3 = 0x01, byte 4 = 0x2C and bit 7 of byte 5 clear, the count is 300,
     * and the result is the current epoch second minus 300. A short array yields 0.
     */
    private fun getLastMoveTimeShow(broadcastData: ByteArray): Long {
        var lastMoveTime = 0L

        if (broadcastData.size > 5) {
            lastMoveTime = (broadcastData[4].toInt() and 0xFF).toLong()
            lastMoveTime += ((((broadcastData[3].toInt() and 0xFF) shl 8).toLong()))
            lastMoveTime += ((((broadcastData[5].toInt() and 0x80) shr 7) shl 16).toLong())
            lastMoveTime =
                (System.currentTimeMillis() / 1000 - lastMoveTime)
        }
        return lastMoveTime
    }

    /**
     * Uses the same decoding as getLastMoveTimeShow, so a change to either method needs the same
     * change in the other. A short array yields an empty string; otherwise the epoch-second value
     * is passed as text to DateUtils.timeStampToHM.
     */
    private fun getLastMoveTimeShowStr(broadcastData: ByteArray): String {
        var lastMoveTime = 0L

        if (broadcastData.size > 5) {
            lastMoveTime = (broadcastData[4].toInt() and 0xFF).toLong()
            lastMoveTime += ((((broadcastData[3].toInt() and 0xFF) shl 8).toLong()))
            lastMoveTime += ((((broadcastData[5].toInt() and 0x80) shr 7) shl 16).toLong())
            lastMoveTime =
                (System.currentTimeMillis() / 1000 - lastMoveTime)
        } else {
            return ""
        }
        val time = lastMoveTime.toString()
        return DateUtils.timeStampToHM(time, null)
    }


    private fun getLightIntensity(broadcastData: ByteArray): Int {
        // 光强
        var lightIntensity = 0
        if (broadcastData.size > 5) {
            // Bits 0 and 1 of byte 5, so the level ranges from 0 to 3. A short array gives 0.
            lightIntensity = broadcastData[5].toInt() and 0x03
        }
        return lightIntensity
    }

    private fun getDistance(broadcastData: ByteArray): Int {
        // 灵敏度
        var distance = 0
        if (broadcastData.size > 5) {
            // Bits 2 and 3 of byte 5 shifted down, so the range is 0 to 3. A short array gives 0.
            distance = (broadcastData[5].toInt() and 0x0c) shr 2
        }
        return distance
    }

    /**
     * With byte 5 present, returns bit 5 of it as 0 or 1. Otherwise, when DeviceUtil.getDevice
     * returns a PhysicalDevice, it sets that device's LED state to 1 through a WoSensorDevice
     * wrapper, and in either case reports 1.
     */
    private fun getLED(
        mac: String,
        broadcastData: ByteArray,
    ): Int {
        if (broadcastData.size > 5) {
            return (broadcastData[5].toInt() and 0x20) shr 5
        }
        else {
            val rawDevice = DeviceUtil.getDevice(mac)
            (rawDevice as? PhysicalDevice)?.let {
                val sensor = WoSensorDevice(it)
                sensor.setLedState(1)
            }
        }
        return 1
    }
}
