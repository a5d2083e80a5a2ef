/*
 * Recognises vacuum advertisements from the first broadcast byte, but its getRunData decodes
 * nothing and returns an empty list.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.device.protocol.scan.IDeviceDataParser
import kotlin.experimental.and

class VacuumParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType = DeviceType.WoVacuumS1Mini

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        val b: Byte = broadcastData[0]
        // The mask drops the top bit, so 0x7d, 0x5d, 0xFD and 0xDD all match; an empty array makes
        // the index throw.
        return (b and 0x7f).toInt() == 0x7d || (b and 0x7f).toInt() == 0x5d
    }

    override fun getRunData(
        rssi: Int, mac: String, broadcastData: ByteArray, scanRecord: ScanRecord?,
    ): List<RunData> {
        return mutableListOf()
    }

}
