/*
 * Recognises the WoOSC2 camera broadcast by its first byte and reports only two things: whether
 * the camera is in pairing mode, and the scan RSSI. Unlike the pooled parsers, it builds each
 * RunData directly.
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
internal class WoOsc2kParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoOSC2
    }

    /**
     * Matches 0x22, or 0x02 for pairing, in the low seven bits of byte 0, so bit 7 is ignored.
     * getRunData uses 0x02 to set the pairing flag.
     */
    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        // 1. Check if it is camera broadcast
        return broadcastData[0].toInt() and 0x7F == 0x22 || broadcastData[0].toInt() and 0x7F == 0x02
    }

    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {
        return arrayListOf(
            RunData(
                dataType = RunDataType.WO_PAIR_MODE,
                boolValue = ((broadcastData[0].toInt() and 0x7F) == 0x02),
                valueType = ValueType.BOOL
            ),
            RunData(dataType = RunDataType.WO_BLE_RSSI, intValue = rssi, valueType = ValueType.INT),
        )

    }
}
