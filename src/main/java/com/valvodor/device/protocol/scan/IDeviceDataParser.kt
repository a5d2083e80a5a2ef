/*
 * Decodes BLE advertisement bytes per device type: isForThisType decides whether a payload belongs
 * to the type, and getRunData turns it into RunData values.
 */
package com.valvodor.device.protocol.scan

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData

interface IDeviceDataParser {

    fun getDeviceType(): DeviceType

    fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord? = null): Boolean


    fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord? = null
    ): List<RunData>?

}
