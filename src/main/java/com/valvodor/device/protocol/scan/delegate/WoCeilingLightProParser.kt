/*
 * Turns a ceiling-light advertisement into RunData entries. It always adds the pair-mode flag from
 * broadcastData byte 0 and the RSSI. When the scan record has a manufacturer-data block keyed
 * 0x0969 of at least 11 bytes, it also adds switch, brightness, colour temperature, light type and
 * channel type. getRunData gets pair mode through the open getPairModeRunData, so
 * WoCeilingLightParser only swaps the type bytes and the pair-mode rule. Both isForThisType and
 * getRunData index broadcastData[0], so an empty array throws.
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

open class WoCeilingLightProParser: IDeviceDataParser {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoCeilingPro
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        val type = broadcastData[0] and 0x7F.toByte()
        // Bit 7 is ignored. 0x4E is the pair-mode value that getPairModeRunData checks, and 0x6E
        // is the other accepted byte.
        return type == 0x6E.toByte() || type == 0x4E.toByte()
    }

    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {
        val runDataList = mutableListOf<RunData>()
        // These two entries come first and are added even without manufacturer data, so the
        // returned list always has at least two items.
        runDataList.add(getPairModeRunData(broadcastData))
        runDataList.add(
            RunDataPool.runData(
            RunDataType.WO_BLE_RSSI, intValue = rssi, valueType = ValueType.INT
        ))

        // A null scan record or null manufacturer data skips all light-state entries.
        scanRecord?.manufacturerSpecificData?.let { manufacturerSpecificData ->
            // 检查 keySet 是否包含指定的 key (0x0969)
            for (i in 0 until manufacturerSpecificData.size()) {
                // 获取 manufacture code
                val manufactureId = manufacturerSpecificData.keyAt(i)
                if (manufactureId == 0x0969) {
                    val data: ByteArray = manufacturerSpecificData[manufacturerSpecificData.keyAt(i)]
                    // Short blocks are skipped with continue, because byte 10 is the last one
                    // read; 11 bytes is the minimum.
                    if (data.size < 11) continue

                    // 亮度值
                    val brightness = data[7].toUByte().toInt()
                    // 色温值
                    val colorTemperature =
                        (data[8].toUByte().toInt() shl 8 and 0xFFFF) + data[9].toUByte().toInt()
                    // 开关状态
                    val switchStatus = data[10].toInt() and 0x80 == 0x80
                    // Byte 10 packs flags: bit 7 is the switch, bit 6 the light type and bit 0 the
                    // channel type, so 0xC1 gives on, type 1, channel 1. Colour temperature above
                    // is big-endian over bytes 8 and 9, so 0x0F, 0xA0 gives 4000, and brightness
                    // is byte 8's neighbour byte 7 read unsigned (0 to 255).
                    val type = (data[10].toInt() shr 6) and 0x01
                    val channelType = (data[10].toInt()) and 0x01

                    runDataList.add(
                        RunDataPool.runData(
                            dataType = RunDataType.WO_CEILING_SWITCH_STATUS,
                            boolValue = switchStatus,
                            valueType = ValueType.BOOL
                        )
                    )

                    runDataList.add(
                        RunDataPool.runData(
                            dataType = RunDataType.WO_CEILING_BRI,
                            intValue = brightness,
                            valueType = ValueType.INT
                        )
                    )

                    runDataList.add(
                        RunDataPool.runData(
                            dataType = RunDataType.WO_CEILING_CW,
                            intValue = colorTemperature,
                            valueType = ValueType.INT
                        )
                    )

                    runDataList.add(
                        RunDataPool.runData(
                            dataType = RunDataType.WO_CEILING_LIGHT_TYPE,
                            intValue = type,
                            valueType = ValueType.INT
                        )
                    )

                    runDataList.add(
                        RunDataPool.runData(
                            dataType = RunDataType.WO_CEILING_CH_TYPE,
                            intValue = channelType,
                            valueType = ValueType.INT
                        )
                    )
                    // Only the first 0x0969 block is decoded, so the five light entries are added
                    // at most once.
                    break
                }
            }
        }
        return runDataList
    }

    /**
     * Open so WoCeilingLightParser can use its own byte; here pair mode is true only when byte 0
     * with bit 7 cleared equals 0x4E.
     */
    open fun getPairModeRunData(broadcastData: ByteArray): RunData {
        return RunDataPool.runData(
            dataType = RunDataType.WO_PAIR_MODE,
            floatValue = 0f,
            intValue = 0,
            boolValue = (broadcastData[0] and 0x7F.toByte()) == 0x4E.toByte(),
            valueType = ValueType.BOOL
        )
    }
}
