/*
 * Recognises humidifier advertisements whose byte 0 has 101 or 69 in its low seven bits, with 69
 * meaning pairing mode. Bytes 1 to 4 are mapped to run data without a length check, so at least
 * five bytes are needed.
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

class WoHumidifierParser : IDeviceDataParser {
    private var TAG = WoHumidifierParser::class.simpleName
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoHumi
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
       return (broadcastData[0] and 127.toByte()) == 101.toByte() || (broadcastData[0] and 127.toByte()) == 69.toByte()
    }

    /**
     * Off is reported when bit 7 of byte 1 is clear. No-water comes from bit 0 of byte 3 and
     * need-sync from bit 7 of byte 2, both as Int 0 or 1. Gear is byte 4 read as a signed value,
     * so 0x85 gives -123.
     */
    override fun getRunData(rssi: Int, mac: String, broadcastData: ByteArray, scanRecord: ScanRecord?): List<RunData> {
        return arrayListOf(
            RunDataPool.runData(RunDataType.WO_PAIR_MODE, boolValue = (broadcastData[0] and 127.toByte()) == 69.toByte(), valueType = ValueType.BOOL),
            RunDataPool.runData(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF, boolValue = (broadcastData[1] and 128.toByte()) == 0.toByte(), valueType = ValueType.BOOL),
            RunDataPool.runData(RunDataType.WO_HUMIDIFIER_STATUS_ALERT_NO_WATER, intValue = (broadcastData[3] and 1.toByte()).toInt(), valueType = ValueType.INT),
            RunDataPool.runData(RunDataType.WO_HUMIDIFIER_GEAR, intValue = broadcastData[4].toInt(), valueType = ValueType.INT),
            RunDataPool.runData(RunDataType.WO_HUMIDIFIER_STATUS_NEEDSYNC_UTF, intValue = if ((broadcastData[2] and 128.toByte()) == 0.toByte()) 0 else 1, valueType = ValueType.INT)
            )
    }

}
