/*
 * Recognises a meter advertisement by its masked first byte. It decodes temperature, humidity,
 * battery, unit and four alert flags straight from the broadcast bytes, without reading the scan
 * record. The entries are returned as one fixed list of nine values built through RunDataPool. No
 * length check is made, so broadcastData needs at least six bytes or the indexing throws.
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
import kotlin.experimental.and

class WoMeterParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoMeter
    }

    /**
     * Bit7 of the first byte is ignored, so only the low seven bits decide the match.
     */
    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        return (broadcastData[0] and 0x7f.toByte() == 84.toByte() // 普通模式 "T"
                || broadcastData[0] and 0x7f.toByte() == 116.toByte()) // 配对模式 "t"
    }

    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?,
    ): List<RunData> {
        // integer part from byte 4 (bit6-bit0), decimal part from byte 3 (bit3-bit0)
        val temper =
            (broadcastData[4] and 0x7f.toByte()) + (broadcastData[3] and 0x0f.toByte()) / 10.0
        // Example: byte 4 = 0x95 and byte 3 = 0x07 give 21 + 0.7 = 21.7. Since bit7 of byte 4 is
        // set, the reported temperature is +21.7; with byte 4 = 0x15 it would be -21.7.
        val sign =
            broadcastData[4] and 0x80.toByte() == 0x80.toByte() // bit7 为1-正值， bit7 为 0-负值
        // Pairing mode is true only for the lowercase type value 116. Byte 3 is shared: bits 3-0
        // feed the decimal digit above, while bits 7-4 become the four alert flags. Byte 5
        // likewise gives humidity from bits 6-0.
        return arrayListOf(
            RunDataPool.runData(
                RunDataType.WO_PAIR_MODE,
                boolValue = broadcastData[0] and 0x7f.toByte() == 116.toByte(),
                valueType = ValueType.BOOL
            ),
            RunDataPool.runData(
                RunDataType.WO_BATTERY_LEVEL,
                intValue = (broadcastData[2] and 0x7f.toByte()).toInt(),
                valueType = ValueType.INT
            ),
            RunDataPool.runData(
                RunDataType.WO_TEMPER_UNIT,
                intValue = getInt(broadcastData, 5) shr 7,
                valueType = ValueType.INT
            ),
            RunDataPool.runData(
                RunDataType.WO_TEMPERATURE,
                floatValue = if (sign) temper.toFloat() else -temper.toFloat(),
                valueType = ValueType.FLOAT
            ),
            RunDataPool.runData(
                RunDataType.WO_HUMIDITY,
                intValue = (broadcastData[5] and 0x7f.toByte()).toInt(),
                valueType = ValueType.INT
            ),
            RunDataPool.runData(
                RunDataType.WO_METER_T_H_ALERT,
                boolValue = broadcastData[3] and 0x80.toByte() == 0x80.toByte(),
                valueType = ValueType.BOOL
            ),
            RunDataPool.runData(
                RunDataType.WO_METER_T_L_ALERT,
                boolValue = broadcastData[3] and 0x40.toByte() == 0x40.toByte(),
                valueType = ValueType.BOOL
            ),
            RunDataPool.runData(
                RunDataType.WO_METER_H_H_ALERT,
                boolValue = broadcastData[3] and 0x20.toByte() == 0x20.toByte(),
                valueType = ValueType.BOOL
            ),
            RunDataPool.runData(
                RunDataType.WO_METER_H_L_ALERT,
                boolValue = broadcastData[3] and 0x10.toByte() == 0x10.toByte(),
                valueType = ValueType.BOOL
            )
        )
    }
}
