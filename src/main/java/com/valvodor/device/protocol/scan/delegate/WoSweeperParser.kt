/*
 * Recognises WoSweeper advertisements by their first byte. It reads pair mode and battery level
 * straight from the broadcast bytes, with any exception turning the result into an empty list.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.protocol.scan.IDeviceDataParser

class WoSweeperParser : IDeviceDataParser {

    override fun getDeviceType(): DeviceType {
        return DeviceType.WoSweeperOrigin
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        // Only the low seven bits of byte 0 are compared, so 0xDA matches like 0x5A.
        return (broadcastData[0].toInt() and 0x7F) == 0x7A || (broadcastData[0].toInt() and 0x7F) == 0x5A// 0x7A(正常模式) 0x5A(配对模式)
    }


    override fun getRunData(rssi: Int, mac: String, broadcastData: ByteArray, scanRecord: ScanRecord?): MutableList<RunData> {
        try {
            // Battery is the low seven bits of broadcast byte 2, so 0xE4 gives 100.
            val runDataList: ArrayList<RunData> = arrayListOf(
                RunData(
                    RunDataType.WO_PAIR_MODE,
                    boolValue = (broadcastData[0].toInt() and 0x7F) == 0x5A,
                    valueType = ValueType.BOOL)
                ,
                RunData(
                    RunDataType.WO_BATTERY_LEVEL,
                    intValue = (broadcastData[2].toInt() and 0x7F),
                    valueType = ValueType.INT)
            )

            val manufacturerSpecificData = scanRecord?.manufacturerSpecificData
            if (null != manufacturerSpecificData) {
                for (i in 0 until manufacturerSpecificData.size()) {
                }
            }

            return runDataList
        } catch (e: Exception) {
            // A broadcast shorter than 3 bytes ends up here. The pair-mode reading is then dropped
            // as well.
            Logger.d("Sweeper error mac:${mac}----- $e")
            return arrayListOf()
        }

    }

}
