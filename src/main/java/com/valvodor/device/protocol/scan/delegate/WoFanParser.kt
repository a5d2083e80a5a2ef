/*
 * Recognises fan advertisements and turns their first three bytes into run-data values, each built
 * through RunDataPool.runData. isForThisType selects the parser. getRunData then reads bytes 0 to
 * 2 without checking the length, so it expects at least three bytes.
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

class WoFanParser : IDeviceDataParser {
    private var TAG = WoFanParser::class.simpleName

    override fun getDeviceType(): DeviceType {
        return DeviceType.WoFan
    }
    /**
     * Only the low seven bits of byte 0 pick the type, so 0x66 and 0xE6 both match 102. The top
     * bit is left for the encryption flag.
     */
    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        return (broadcastData[0] and 127.toByte()) == 102.toByte() || (broadcastData[0] and 127.toByte()) == 70.toByte()
    }
    /**
     * Pairing mode is true when the low bits of byte 0 equal 70. Power is reported on when bit
     * 0x20 of byte 1 is clear. Battery is the low seven bits of byte 2, giving 0 to 127.
     */
    override fun getRunData(rssi: Int, mac: String, broadcastData: ByteArray, scanRecord: ScanRecord?): List<RunData> {
        return arrayListOf(
            RunDataPool.runData(RunDataType.WO_PAIR_MODE, boolValue = (broadcastData[0] and 127.toByte()) == 70.toByte(), valueType = ValueType.BOOL),
            RunDataPool.runData(RunDataType.WO_FAN_IS_ENCRYPT, boolValue = (broadcastData[0] and 128.toByte()) == 128.toByte(), valueType = ValueType.BOOL),
            RunDataPool.runData(RunDataType.WO_FAN_STATUS_ALARM, boolValue = (broadcastData[1] and 128.toByte()) == 128.toByte(), valueType = ValueType.BOOL),
            RunDataPool.runData(RunDataType.WO_FAN_STATUS_POWER_ON, boolValue = (broadcastData[1] and 32) == 0.toByte(), valueType = ValueType.BOOL),
            RunDataPool.runData(RunDataType.WO_FAN_STATUS_NEED_NEEDSYNC_UTF, boolValue = (broadcastData[2] and 128.toByte()) == 128.toByte(), valueType = ValueType.BOOL),
            RunDataPool.runData(RunDataType.WO_FAN_BATTERY, intValue = (broadcastData[2] and 127.toByte()).toInt(), valueType = ValueType.INT))
    }

}
