/*
 * Matches humidity-sensor advertisements and splits them into two models by a bit in the
 * manufacturer data, which getHumi2Model reads for both this class and its open subclass.
 * getRunData returns only the pairing flag as run data. The sensor fields in the manufacturer
 * entry keyed 2409 are written to DeviceCacheManager as DeviceProperty records for the given mac,
 * so each call also changes that cache.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.protocol.scan.IDeviceDataParser
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import kotlin.experimental.and

open class WoHumi2Parser : IDeviceDataParser {

    override fun getDeviceType(): DeviceType {
        return DeviceType.WoHumi2
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        val type = broadcastData[0] and 127.toByte()
        // Type 0x23 or 0x03 is also accepted by the Plus parser, so only model 0 belongs here, and
        // that includes a null scan record.
        return (type == 0x23.toByte() || type == 0x03.toByte()) && getHumi2Model(scanRecord) == 0
    }

    override fun getRunData(rssi: Int, mac: String, broadcastData: ByteArray, scanRecord: ScanRecord?): List<RunData> {
        val isParingMode = (broadcastData[0] and 127.toByte()) == 0x03.toByte()
        val runDataList =
            mutableListOf(RunData(RunDataType.WO_PAIR_MODE, boolValue = isParingMode, valueType = ValueType.BOOL))

        scanRecord?.manufacturerSpecificData?.let {
            for (i in 0 until  it.size()) {
                if(it.keyAt(i) == 2409) {
                    val data = it[it.keyAt((i))] as ByteArray
                    // Entries shorter than 16 bytes are skipped because fields up to index 15 are
                    // read. Any other entry with this key is still processed.
                    if (data.size < 16) continue
                    // Byte 6, read unsigned as 0 to 255, becomes the seq of every property written
                    // below.
                    val computeId = data[6].toInt() and 0xFF
                    val pointPosition = (data[7].toInt() and 0x80 ) shr 7
                    val tempDec = data[7].toInt() and 0x0F
                    val alertComfort = (data[8].toInt() and 0x40 ) shr 6
                    val alertLowBatAh = (data[8].toInt() and 0x08 ) shr 3 == 0x1
                    val alertLowBatDpt = (data[8].toInt() and 0x04 ) shr 2 == 0x1
                    val alertLowBatVpd = (data[8].toInt() and 0x02 ) shr 1 == 0x1
                    val alertLowBatTempHumi = (data[8].toInt() and 0x01 ) == 0x1
                    val batHumNormal = (data[9].toInt() and 0x80 ) shr 7 == 0x1
                    val battery = data[10]
                    val reserve = data[11].toInt() and 0x0F
                    val later = data[12]
                    val wifiRssi = data[13]
                    val btcc = data[14]
                    val version = data[15]

                    // The values mix Int bit fields (0 or 1, or 0 to 15 for the nibbles) with
                    // Booleans, and each is paired with its property key string.
                    val list = listOf(
                        Pair("835", pointPosition),
                        Pair("4404", tempDec),
                        Pair("4413", reserve),
                        Pair("4418", alertLowBatDpt),
                        Pair("4419", alertLowBatVpd),
                        Pair("4420", alertLowBatTempHumi),
                        Pair("4431", alertLowBatAh),
                        Pair("4411", batHumNormal),
                        Pair("4434", alertComfort)
                    )
                    val dp = list.map { DeviceProperty(mac, it.first, it.second, seq = computeId, source = 2) }
                    DeviceCacheManager.setPropertyList(dp)
                }
            }
        }
        return runDataList
    }

    fun getHumi2Model(scanRecord: ScanRecord?):Int{
        var model = 0
        scanRecord?.manufacturerSpecificData?.let {
            for (i in 0 until it.size()) {
                if(it.keyAt(i) == 2409) {
                    val data = it[it.keyAt((i))] as ByteArray
                    // The model is bit 4 of byte 12; for example, 0x35 gives 1. An entry of 12
                    // bytes or fewer leaves it at 0, and a later matching entry overrides an
                    // earlier one.
                    if (data.size > 12) {
                        model=(data[12] and 0x10).toInt() shr 4
                    }
                }
            }
        }
        return model
    }

}
