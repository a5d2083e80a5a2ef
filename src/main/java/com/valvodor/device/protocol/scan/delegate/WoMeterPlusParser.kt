/*
 * Decodes the advertisement bytes of a WoMeterPlus temperature and humidity meter into RunData
 * values. A scanner first asks isForThisType whether the first byte matches, then calls
 * getRunData, which reads fixed offsets in the same array and returns ten entries built through
 * RunDataPool. getDeviceType reports the type those entries belong to. The parser keeps no state
 * between calls.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.store.RunDataPool
import com.valvodor.device.protocol.scan.IDeviceDataParser
import com.valvodor.device.util.getInt

/**
 *  Device broadcast parsing logic
 */
internal class WoMeterPlusParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoMeterPlus
    }

    /**
     * Bit 7 of the first byte is masked off, so 0x69 and 0xE9 both match. The array must hold at
     * least one byte, or the read of index 0 throws.
     */
    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        // 1. Check if it is meter broadcast
        return broadcastData[0].toInt() and 0x7F == 0x69 || broadcastData[0].toInt() and 0x7F == 0x49
    }

    /**
     * Reads offsets 0 to 5 directly, so the array needs at least six bytes or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {

        // Byte 3 is shared by two fields. Its low nibble is the tenths digit of the temperature.
        // Bits 7, 6, 5 and 4 are the high-temperature, low-temperature, high-humidity and
        // low-humidity alerts decoded further down.
        val tempUit = (broadcastData[3].toInt() and 0xf)
        // Sign bit set means the temperature is positive
        val tempSign = (broadcastData[4].toInt() and 0x7f.inv()).toByte()
        // Whole degrees come from the low seven bits of byte 4. For example, a byte 3 low nibble
        // of 5 and a byte 4 of 0x96 give 22 + 0.5 = 22.5, and the value stays positive because bit
        // 7 of 0x96 is set. A nibble above 9 adds more than 0.9.
        var temperature = (broadcastData[4].toInt() and 0x7F) + tempUit / 10.0


        // Pair mode is true when the masked first byte is 0x49 rather than 0x69. Humidity is the
        // low seven bits of byte 5. The unit is the getInt value at offset 5 shifted right by
        // seven. The comfort state is bits 6 and 7 of byte 1, giving 0 to 3.
        return arrayListOf(
            RunDataPool.runData(
                RunDataType.WO_PAIR_MODE,
                boolValue = ((broadcastData[0].toInt() and 0x7F) == 0x49),
                valueType = ValueType.BOOL
            ),
            RunDataPool.runData(RunDataType.WO_BATTERY_LEVEL, intValue = broadcastData[2].toInt() and 0x7F, valueType = ValueType.INT),
            RunDataPool.runData(RunDataType.WO_TEMPER_UNIT, intValue = getInt(broadcastData, 5) shr 7, valueType = ValueType.INT),
            RunDataPool.runData(RunDataType.WO_TEMPERATURE, floatValue = if (tempSign == 0.toByte()) {
                                                                                -temperature.toFloat()
                                                                            } else {
                                                                                // When bit 7 of byte 4 is clear the magnitude is
                                                                                // negated, so a byte 4 of 0x16 with tenths 5 yields
                                                                                // -22.5.
                                                                                temperature.toFloat()
                                                                            }, valueType = ValueType.FLOAT),
            RunDataPool.runData(RunDataType.WO_HUMIDITY, intValue = broadcastData[5].toInt() and 0x7F, valueType = ValueType.INT),
            RunDataPool.runData(
                RunDataType.WO_METER_T_H_ALERT,
                boolValue = (broadcastData[3].toInt() and 0x7F.inv()).toByte() == 0x80.toByte(),
                valueType = ValueType.BOOL
            ),
            RunDataPool.runData(
                RunDataType.WO_METER_T_L_ALERT,
                boolValue = (broadcastData[3].toInt() and 0x40) == 0x40,
                valueType = ValueType.BOOL
            ),
            RunDataPool.runData(
                RunDataType.WO_METER_H_H_ALERT,
                boolValue = (broadcastData[3].toInt() and 0x20) == 0x20,
                valueType = ValueType.BOOL
            ),
            RunDataPool.runData(
                RunDataType.WO_METER_H_L_ALERT,
                boolValue = (broadcastData[3].toInt() and 0x10) == 0x10,
                valueType = ValueType.BOOL
            ),
            RunDataPool.runData(
                RunDataType.WO_METER_COMFORT_STATE,
                intValue = (broadcastData[1].toInt() and 0xC0) shr 6,
                valueType = ValueType.INT
            )
        )
    }
}
