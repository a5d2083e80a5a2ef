/*
 * Recognises button advertisements and decodes pair mode, encryption, RSSI and battery level from
 * the first three broadcast bytes alone; the scan record is not read.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType.BOOL
import com.valvodor.connector.abs.ValueType.INT
import com.valvodor.device.abs.store.RunDataPool.runData
import com.valvodor.device.protocol.scan.IDeviceDataParser
import com.valvodor.device.util.getByte
import kotlin.experimental.and

class WoButtonParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoButton
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        val b: Byte = broadcastData[0]
        // Of the two matching values, 0x42 is the one that getRunData reports as pair mode.
        return (b and 0x7f).toInt() == 0x42 || (b and 0x7f).toInt() == 0x62
    }

    override fun getRunData(
        rssi: Int, mac: String, broadcastData: ByteArray, scanRecord: ScanRecord?,
    ): List<RunData> {
        // Encryption is true when bit 7 of byte 0 or bit 5 of byte 1 is set, so byte 0 = 0xC2
        // means both pair mode and encryption. The battery is the low seven bits of byte 2, read
        // through getByte, while bytes 0 and 1 are indexed directly.
        return mutableListOf(
            //配对模式 1B
            runData(
                RunDataType.WO_PAIR_MODE,
                0F,
                0,
                (broadcastData[0] and 0x7f).toInt() == 0x42,
                valueType = BOOL,
            ),
            runData(
                RunDataType.WO_REMOTE_ENCRYPT,
                0F,
                0,
                (broadcastData[0] and 0x80.toByte()) == 0x80.toByte() ||
                    (broadcastData[1] and 0x20).toInt() == 0x20,
                valueType = BOOL,
            ),

            runData(RunDataType.WO_BLE_RSSI, 0F, rssi, valueType = INT),
            //电量
            runData(
                RunDataType.WO_BATTERY_LEVEL,
                0F,
                (broadcastData.getByte(2).toInt() and 0x7f),
                valueType = INT,
            ),
        )
    }
}
