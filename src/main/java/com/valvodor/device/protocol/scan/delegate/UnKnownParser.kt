/*
 * Matches no advertisement and yields no run data; defInstance is one shared instance, so callers
 * need not create their own.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.device.protocol.scan.IDeviceDataParser

class UnKnownParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType = DeviceType.UnKnown

    override fun getRunData(
        rssi: Int, mac: String, broadcastData: ByteArray, record: ScanRecord?,
    ): List<RunData> = mutableListOf()

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        // Returns false for every payload, so this parser never passes a type check.
        return false
    }

    companion object {
        val defInstance: UnKnownParser = UnKnownParser()
    }
}
