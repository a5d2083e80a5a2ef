/*
 * Recognises the WoBatteryCam broadcast by its first byte and produces two RunData entries,
 * pairing mode and RSSI. The entries are built directly rather than through RunDataPool. Only byte
 * 0 of the broadcast is read, so one byte is enough.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.protocol.scan.IDeviceDataParser

/**
 *  Device broadcast parsing logic
 */
class WoOscParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoBatteryCam
    }

    /**
     * A masked first byte of 0x61 means normal advertising and 0x41 means pairing. getRunData
     * tells the two apart the same way.
     */
    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        // 1. Check if it is camera broadcast
        return broadcastData[0].toInt() and 0x7F == 0x61 || broadcastData[0].toInt() and 0x7F == 0x41
    }

    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {
        val runData = arrayListOf(
            RunData(
                dataType = RunDataType.WO_PAIR_MODE,
                boolValue = ((broadcastData[0].toInt() and 0x7F) == 0x41),
                valueType = ValueType.BOOL
            ),
            RunData(dataType = RunDataType.WO_BLE_RSSI, intValue = rssi, valueType = ValueType.INT)
        )
        val manufacturerSpecificData = scanRecord?.manufacturerSpecificData

        return runData
    }
}
