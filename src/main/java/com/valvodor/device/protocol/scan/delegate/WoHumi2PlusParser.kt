/*
 * Reuses the humidity-sensor parsing unchanged and claims only type 0x23 or 0x03 advertisements
 * whose model bit from getHumi2Model is 1.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import kotlin.experimental.and

class WoHumi2PlusParser: WoHumi2Parser() {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoHumi2Plus
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        val type = broadcastData[0] and 127.toByte()
        return (type == 0x23.toByte() || type == 0x03.toByte()) && getHumi2Model(scanRecord) == 1
    }
}
