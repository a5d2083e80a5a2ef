/*
 * Recognises the hub whose masked model byte is 0x6C or 0x4C, and reports only whether it is
 * advertising in pairing mode.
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

class WoLinkParser: IDeviceDataParser {
    override fun getDeviceType(): DeviceType = DeviceType.WoLink

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        // Example: 0xCC masks to 0x4C and matches as the pairing form, while 0xEC masks to 0x6C,
        // the normal form.
        return broadcastData[0] and 0x7F == 0x4C.toByte() || broadcastData[0] and 0x7F == 0x6C.toByte()
    }


    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {
        // The result always holds exactly one entry, which is true only when the masked byte is
        // 0x4C.
        return  arrayListOf<RunData>(
            RunDataPool.runData(
                RunDataType.WO_PAIR_MODE, boolValue = (broadcastData[0] and 0x7F == 0x4C.toByte()), valueType = ValueType.BOOL)
        )
    }
}
