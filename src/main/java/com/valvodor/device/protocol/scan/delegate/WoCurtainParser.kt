/*
 * Decodes the curtain advertisement into RunData. Six entries come from broadcastData bytes 0 to
 * 4: pair mode, calibration, master, in-group, battery and position. When the first
 * manufacturer-data block keyed 0x0969 is longer than 11 bytes, pre-group and ear type are added
 * from its byte 11. The class is open and WoCurtain3Parser extends it, but that subclass replaces
 * getRunData with its own copy of the six entries. A change to the shared bit layout here
 * therefore does not reach it.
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
import kotlin.experimental.inv

open class WoCurtainParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoCurtain
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        val type = broadcastData[0] and 0x7F.toByte()
        // Masking bit 7 lets 0xC3 and 0x43 both match; 0x43 is the pair-mode value.
        return type == 0x43.toByte() || type == 0x63.toByte()
    }

    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {
        // Calibration is bit 6 of byte 1 and master is bit 7 of byte 1. Battery and position are
        // bytes 2 and 3 with bit 7 cleared. In-group is true when the low nibble of byte 4 is
        // above 1.
        val runDataList = mutableListOf<RunData>(
            //配对状态
            RunDataPool.runData(
                dataType = RunDataType.WO_PAIR_MODE,
                intValue = 0,
                boolValue = (broadcastData[0] and 0x7F.toByte()) == 0x43.toByte(),
                valueType = ValueType.BOOL
            ),
            //校准状态
            RunDataPool.runData(
                dataType = RunDataType.WO_CURTAIN_CALIBRATION,
                intValue = 0,
                boolValue = (broadcastData[1] and 0x40.toByte()) == 0x40.toByte(),
                valueType = ValueType.BOOL
            ),
            //是否是主设备
            RunDataPool.runData(
                dataType = RunDataType.WO_CURTAIN_IS_MASTER,
                intValue = 0,
                boolValue = (broadcastData[1] and 0x7F.toByte().inv()) == 0x80.toByte(),
                valueType = ValueType.BOOL
            ),

            //是否在分组中
            RunDataPool.runData(
                dataType = RunDataType.WO_CURTAIN_IN_GROUP,
                intValue = 0,
                boolValue = (broadcastData[4] and 0x0F.toByte()) > 1.toByte(),
                valueType = ValueType.BOOL
            ),

            //电池电量
            RunDataPool.runData(
                dataType = RunDataType.WO_CURTAIN_0_BATTERY,
                intValue = (broadcastData[2] and 0x7F.toByte()).toInt(),
                valueType = ValueType.INT
            ),

            //当前百分比
            RunDataPool.runData(
                dataType = RunDataType.WO_CURTAIN_0_POSITION,
                intValue = (broadcastData[3] and 0x7F.toByte()).toInt(),
                valueType = ValueType.INT
            ))

        // A null scan record or null manufacturer data leaves just the six entries.
        scanRecord?.manufacturerSpecificData?.let { manufacturerSpecificData ->
            // 检查 keySet 是否包含指定的 key (0x0969)
            for (i in 0 until manufacturerSpecificData.size()) {
                // 获取 manufacture code
                val manufactureId = manufacturerSpecificData.keyAt(i)
                if (manufactureId == 0x0969) {
                    val data: ByteArray = manufacturerSpecificData[manufacturerSpecificData.keyAt(i)]

                    // Both entries share byte 11: bit 7 is the pre-group flag and the low nibble
                    // the ear type, so 0x82 gives pre-group true and ear type 2. Bits 4 to 6 are
                    // not read.
                    if (data.size > 11) {
                        //是否在预分组
                        runDataList.add(
                            RunDataPool.runData(
                                dataType = RunDataType.WO_CURTAIN_IS_PRE_GROUP,
                                intValue = 0,
                                boolValue = (data[11] and 0x7F.toByte().inv()) == 0x80.toByte(),
                                valueType = ValueType.BOOL
                            )
                        )

                        //earType 耳朵类型
                        runDataList.add(
                            RunDataPool.runData(
                                dataType = RunDataType.WO_CURTAIN_EAR_TYPE,
                                intValue = (data[11] and 0x0F.toByte()).toInt(),
                                valueType = ValueType.INT
                            )
                        )
                    }

                    // Stops at the first 0x0969 block even if it was too short to add anything.
                    break
                }
            }
        }

        return runDataList
    }
}
