/*
 * Recognises hand advertisements whose byte 0 has 72 in its low seven bits. It reports flag bits,
 * the caller's RSSI and, when present, the battery level as run data.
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

class WoHandParser : IDeviceDataParser {

    override fun getDeviceType(): DeviceType {
        return DeviceType.WoHand
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        return (broadcastData[0] and 127.toByte()) == 72.toByte()
    }

    /**
     * Bytes 0 and 1 must exist. Bit 7 of byte 1 gives dual mode, bit 6 of byte 1 gives the
     * switch-off flag, and bit 7 of byte 0 gives encryption; for example, byte 1 = 0xC0 sets both
     * byte 1 flags.
     */
    override fun getRunData(rssi: Int, mac: String, broadcastData: ByteArray, scanRecord: ScanRecord?): List<RunData> {
        val runDataList = arrayListOf(
            RunDataPool.runData(RunDataType.WO_HAND_IS_DUAL_MODE, boolValue = broadcastData[1] and 128.toByte() == 128.toByte(), valueType = ValueType.BOOL),
            RunDataPool.runData(RunDataType.WO_HAND_SWITCH_OFF, boolValue = broadcastData[1] and 64 == 64.toByte(), valueType = ValueType.BOOL),
            RunDataPool.runData(RunDataType.WO_HAND_IS_ENCRYPT, boolValue = broadcastData[0] and 128.toByte() == 128.toByte(), valueType = ValueType.BOOL),
            RunDataPool.runData(RunDataType.WO_BLE_RSSI, intValue = rssi, valueType = ValueType.INT)
        )
        // Battery is optional: a two-byte advertisement yields four entries, and a longer one adds
        // a fifth from the low seven bits of byte 2.
        if (broadcastData.size >2){
            runDataList.add(RunDataPool.runData(RunDataType.WO_BATTERY_LEVEL, intValue = (broadcastData[2] and 127.toByte()).toInt(), valueType = ValueType.INT))
        }
        return runDataList
    }
}
