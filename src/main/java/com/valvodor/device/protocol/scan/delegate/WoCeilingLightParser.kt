/*
 * Reuses the Pro ceiling-light decoding but accepts type bytes 0x71 and 0x51. Pair mode is
 * reported only for 0x51. The inherited getRunData calls the overridden getPairModeRunData, so
 * RSSI and manufacturer-data decoding stay shared.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import kotlin.experimental.and

class WoCeilingLightParser : WoCeilingLightProParser() {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoCeiling
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        // Bit 7 of byte 0 is masked off, so 0xF1 and 0x71 both match as 0x71.
        val type = broadcastData[0] and 0x7F.toByte()
        return type == 0x71.toByte() || type == 0x51.toByte()
    }

    override fun getPairModeRunData(broadcastData: ByteArray): RunData {
        return RunData(
            dataType = RunDataType.WO_PAIR_MODE,
            floatValue = 0f,
            intValue = 0,
            boolValue = (broadcastData[0] and 0x7F.toByte()) == 0x51.toByte(),
            valueType = ValueType.BOOL
        )
    }
}
