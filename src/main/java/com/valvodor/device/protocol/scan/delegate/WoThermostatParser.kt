/*
 * Recognises WoThermostat advertisements by their first byte and reports pair mode from that byte.
 * It reads the power state from the manufacturer entry under key 2409. Any exception while parsing
 * is logged, and the whole result becomes an empty list.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.store.RunDataPool
import com.valvodor.device.protocol.scan.IDeviceDataParser

class WoThermostatParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoThermostat
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        // Only the low seven bits are compared, so a set top bit in byte 0 does not change the
        // match.
        return (broadcastData[0].toInt() and 0x7F) == 0x21 || (broadcastData[0].toInt() and 0x7F) == 0x01// 0x21(正常模式) 0x01(配对模式)

    }

    override fun getRunData(rssi: Int, mac: String, broadcastData: ByteArray, scanRecord: ScanRecord?): MutableList<RunData> {
        try {

            // Pair mode is always the first entry. Power is appended only when a 2409 entry
            // exists.
            val runDataList = arrayListOf(

                RunData(
                    RunDataType.WO_PAIR_MODE,
                    boolValue = (broadcastData[0].toInt() and 0x7F) == 0x01,
                    valueType = ValueType.BOOL
                ),
            )

            val manufacturerSpecificData = scanRecord?.manufacturerSpecificData
            if (null != manufacturerSpecificData) {
                for (i in 0 until manufacturerSpecificData.size()) {

                    if (manufacturerSpecificData.keyAt(i) == 2409) {
                        val bytes = manufacturerSpecificData.get(manufacturerSpecificData.keyAt(i))
                        // Power is the high bit of byte 7 turned into a string, so 0x85 gives "on"
                        // and 0x05 gives "off".
                        runDataList.add(
                            RunDataPool.runData(
                            RunDataType.WO_THERMOSTAT_POWER,
                             stringValue = if ((bytes[7].toInt() and 0x80) == 0x80) "on" else "off",
                             valueType = ValueType.STRING
                        ))
                        // Stops at the first 2409 entry.
                        break
                    }
                }
            }
            return runDataList
        } catch (e: Exception) {
            // A payload shorter than 8 bytes lands here and loses the pair-mode reading too.
            Logger.d("Thermostat error mac:${mac}----- $e")
            return arrayListOf()
        }
    }


}
