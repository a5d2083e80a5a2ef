/*
 * Recognises hubs whose model byte is 0x25 or 0x05 and decodes sensor readings from their
 * manufacturer data. getRunData always starts with a pair-mode entry. For each manufacturer entry
 * keyed 2409, it then adds light, temperature, unit, humidity and six alert flags taken from bytes
 * 12 to 15. Any exception while decoding discards everything and yields an empty list.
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
import com.valvodor.device.util.getInt
import kotlin.experimental.and

class WoLinkMatterParser : IDeviceDataParser {

    override fun getDeviceType(): DeviceType = DeviceType.WoLinkMatter

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        // Byte 0 is masked with 0x7F first. 0x05 is the pairing form and differs from 0x25 only in
        // bit 0x20.
        return broadcastData[0] and 0x7F == 0x25.toByte() || broadcastData[0] and 0x7F == 0x05.toByte()
    }

    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {
        try {
            val list: ArrayList<RunData> = arrayListOf(
                RunDataPool.runData(
                    RunDataType.WO_PAIR_MODE,
                    boolValue = (broadcastData[0] and 0x7F).toInt() == 0x05,
                    valueType = ValueType.BOOL
                )
            )
            // Without a scan record or manufacturer data, the result holds only the pair-mode
            // entry. Only entries keyed 2409 are decoded.
            scanRecord?.manufacturerSpecificData?.let { manufacturerData ->
                for (i in 0 until manufacturerData.size()) {
                    val dd: ByteArray
                    if (manufacturerData.keyAt(i) == 2409) {
                        // The cast throws if the stored value is not a ByteArray, and reading
                        // dd[15] throws for a shorter array. Both cases land in the catch below.
                        dd = manufacturerData.get(manufacturerData.keyAt(i)) as ByteArray
                        // The state is true when bit 0x20 of byte 12 is clear. The light level is
                        // the low five bits of the same byte, 0 to 31.
                        list.add(
                            RunDataPool.runData(
                                RunDataType.WO_LINKPRO_T_H_STATE,
                                boolValue = (dd[12] and 0x20) == 0.toByte(),
                                valueType = ValueType.BOOL
                            )
                        )
                        list.add(
                            RunDataPool.runData(
                                RunDataType.WO_LINKPRO_LIGHT_LEVEL,
                                intValue = (dd[12] and 0x1F).toInt(),
                                valueType = ValueType.INT
                            )
                        )

                        // bit 7 of byte 14 set means the temperature is above zero
                        val tmp =
                            ((dd[13] and 0x0F) / 10.0 + (dd[14] and 0x7F)).toFloat() * (if ((dd[14] and 0x80.toByte() == 0x80.toByte())) 1 else -1)
                        // The unit is byte 15 shifted right by seven. Humidity below takes the low
                        // seven bits of that same byte, so the two fields share it.
                        val unit: Int = dd.getInt(15) shr 7
                        list.add(
                            RunDataPool.runData(
                                RunDataType.WO_TEMPER_UNIT,
                                intValue = unit,
                                valueType = ValueType.INT
                            )
                        )
                        // Example: byte 13 = 0x05 and byte 14 = 0x97 give 0x17 = 23 plus 0.5, and
                        // the sign is positive, so the result is 23.5. Byte 14 = 0x17 gives -23.5.
                        // Only the low nibble of byte 13 feeds the tenths.
                        list.add(
                            RunDataPool.runData(
                                RunDataType.WO_TEMPERATURE,
                                floatValue = tmp,
                                valueType = ValueType.FLOAT
                            )
                        )
                        list.add(
                            RunDataPool.runData(
                                RunDataType.WO_HUMIDITY,
                                intValue = (dd[15] and 0x7F).toInt(),
                                valueType = ValueType.INT
                            )
                        )


                        // 0x3F.inv().toByte() equals 0xC0, which isolates bits 7-6 of byte 13. 10
                        // sets T_H, 11 sets T_M, 01 sets T_L and 00 sets none, so at most one of
                        // the three is true.
                        list.add(
                            RunDataPool.runData(
                                RunDataType.WO_METER_T_H_ALERT,
                                boolValue = (dd[13] and 0x3F.inv().toByte()) == 0x80.toByte(),
                                valueType = ValueType.BOOL
                            )
                        )
                        list.add(
                            RunDataPool.runData(
                                RunDataType.WO_METER_T_M_ALERT,
                                boolValue = (dd[13] and 0x3F.inv().toByte()) == 0xC0.toByte(),
                                valueType = ValueType.BOOL
                            )
                        )
                        // Bits 7-6 equal to 01 is the low alert.
                        list.add(
                            RunDataPool.runData(
                                RunDataType.WO_METER_T_L_ALERT,
                                boolValue = (dd[13] and 0x3F.inv().toByte()) == 0x40.toByte(),
                                valueType = ValueType.BOOL
                            )
                        )
                        // Humidity alerts read bits 5-4 of byte 13 in the same way: 10 gives H_H,
                        // 11 gives H_M, 01 gives H_L and 00 gives none.
                        list.add(
                            RunDataPool.runData(
                                RunDataType.WO_METER_H_H_ALERT,
                                boolValue = (dd[13] and 0x30) == 0x20.toByte(),
                                valueType = ValueType.BOOL
                            )
                        )
                        list.add(
                            RunDataPool.runData(
                                RunDataType.WO_METER_H_M_ALERT,
                                boolValue = (dd[13] and 0x30) == 0x30.toByte(),
                                valueType = ValueType.BOOL
                            )
                        )
                        // Bits 5-4 equal to 01 is the low alert.
                        list.add(
                            RunDataPool.runData(
                                RunDataType.WO_METER_H_L_ALERT,
                                boolValue = (dd[13] and 0x30) == 0x10.toByte(),
                                valueType = ValueType.BOOL
                            )
                        )
                    }
                }
            }
            // The return sits inside the try. A failure partway through therefore drops the
            // entries already added, including pair mode.
            return list
        } catch (e: Exception) {
            // The log records the MAC and the exception, and the caller then receives an empty
            // list.
            Logger.d("HubMiniMatter error mac:$mac----- $e")
        }
        return arrayListOf()
    }
}
