/*
 * Decodes a contact-sensor advertisement held wholly in broadcastData into a fixed list of eight
 * RunData values. These are pair mode, battery, RSSI, door status, last open time, last move time,
 * light level and motion. The inline entries index bytes 0 to 3 directly. The three private
 * helpers return 0 unless the array is longer than 8 bytes. The scan record and mac are not read.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.store.RunDataPool
import com.valvodor.device.protocol.scan.IDeviceDataParser
import kotlin.experimental.and

class WoContactSensorParser : IDeviceDataParser {

    private var TAG = WoContactSensorParser::class.simpleName
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoContact
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        val type = broadcastData[0] and 0x7F.toByte()
        // Bit 7 is masked off; 0x44 is the pair-mode value checked in getRunData and 0x64 the
        // other accepted byte.
        return type == 0x64.toByte() || type == 0x44.toByte()
    }

    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {
        // Battery is byte 2 without bit 7 (0 to 127). Door status is bits 1 and 2 of byte 3
        // shifted down, so 0x06 gives 3. Motion keeps bit 6 of byte 1 unshifted, so it is 0 or 64,
        // not 0 or 1.
        return arrayListOf(
            //配对状态
            RunDataPool.runData(
                dataType = RunDataType.WO_PAIR_MODE,
                floatValue = 0f,
                intValue = 0,
                boolValue = (broadcastData[0] and 0x7F.toByte()) == 0x44.toByte(),
                valueType = ValueType.BOOL
            ),
            RunDataPool.runData(
                dataType = RunDataType.WO_BATTERY_LEVEL,
                intValue = (broadcastData[2] and 0x7F.toByte()).toInt(),
                valueType = ValueType.INT
            ),

            RunDataPool.runData(
                dataType = RunDataType.WO_BLE_RSSI,
                intValue = rssi,
                valueType = ValueType.INT
            ),

            RunDataPool.runData(
                dataType = RunDataType.WO_CONTACT_SENSOR_DOOR_STATUS,
                intValue = (broadcastData[3].toInt() and 0x06) shr 1,
                valueType = ValueType.INT
            ),

            //门锁上次打开时间
            RunDataPool.runData(
                dataType = RunDataType.WO_CONTACT_SENSOR_LAST_TIME,
                intValue = 0,
                longValue = getContactDoorLastTime(broadcastData),
                valueType = ValueType.LONG
            ),

            //门锁上次移动时间
            RunDataPool.runData(
                dataType = RunDataType.WO_CONTACT_SENSOR_LAST_MOVE_TIME,
                intValue = 0,
                longValue = getContactLastMoveTime(broadcastData),
                valueType = ValueType.LONG
            ),

            //门锁光照级别
            RunDataPool.runData(
                dataType = RunDataType.WO_CONTACT_SENSOR_LIGHT_LEVEL,
                intValue = getContactLightLevel(broadcastData),
                valueType = ValueType.INT
            ),

            //最近一次移动状态状态
            RunDataPool.runData(
                dataType = RunDataType.WO_CONTACT_SENSOR_MOVE,
                intValue = (broadcastData[1].toInt() and 0x40),
                valueType = ValueType.INT
            ),
        )
    }

    //门锁上次移动时间
    private fun getContactLastMoveTime(broadcastData: ByteArray): Long {
        // Builds a 17-bit count of seconds from byte 5 low, byte 4 middle and bit 7 of byte 3 as
        // bit 16. For example, byte 4 0x01, byte 5 0x00 and bit 7 set give 65536 + 256 = 65792.
        // The count is then subtracted from the current Unix time in seconds to give the event's
        // timestamp.
        if (broadcastData.size > 8) {
            val below = broadcastData[5].toInt() and 0xFF
            val middle = (broadcastData[4].toInt() and 0xFF) shl 8
            val above = ((broadcastData[3].toInt() and 0x80) shr 7) shl 16
            val time = (below + middle + above).toLong()
            return (System.currentTimeMillis() / 1000 - time)
        }

        // Arrays of 8 bytes or fewer report 0 instead of a timestamp.
        return 0
    }

    //门锁上次打开时间
    private fun getContactDoorLastTime(broadcastData: ByteArray): Long {
        // Same layout as the move time, but from byte 7 low, byte 6 middle and bit 6 of byte 3 as
        // bit 16.
        if (broadcastData.size > 8) {
            val below = broadcastData[7].toInt() and 0xFF
            val middle = (broadcastData[6].toInt() and 0xFF) shl 8
            val above = ((broadcastData[3].toInt() and 0x40) shr 6) shl 16
            val time = (below + middle + above).toLong()
            return (System.currentTimeMillis() / 1000 - time)
        }

        return 0
    }

    //门锁的光照等级
    private fun getContactLightLevel(broadcastData: ByteArray): Int {
        // The length check matches the time helpers even though only byte 3 is read; bit 0 alone
        // makes the level 0 or 1.
        if (broadcastData.size > 8) {
            val intensity = broadcastData[3].toInt() and 0x01
            return intensity
        }

        return 0
    }
}
