/*
 * Parses advertisements for the WoCurtain3 type, which accepts type bytes 0x5B and 0x7B. It
 * overrides getRunData completely, so none of WoCurtainParser's list building runs. Six entries
 * come from broadcastData bytes 0 to 4. The first manufacturer-data block keyed 0x0969 can add an
 * ear type when longer than 11 bytes, and a WO_CURTAIN3_GEOMAG_ALARM flag when longer than 12
 * bytes. Unlike the parent, it adds no pre-group entry.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.store.RunDataPool
import kotlin.experimental.and
import kotlin.experimental.inv

class WoCurtain3Parser : WoCurtainParser() {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoCurtain3
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        val type = broadcastData[0] and 0x7F.toByte()
        // Bit 7 is ignored; 0x5B is the pair-mode value checked again in getRunData.
        return type == 0x5B.toByte() || type == 0x7B.toByte()
    }

    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {
        // Calibration is bit 6 of byte 1 and master is bit 7 of byte 1. Battery and position are
        // bytes 2 and 3 without bit 7. In-group is true when the low nibble of byte 4 exceeds 1,
        // so 0x02 is true and 0x01 false.
        val runDataList = mutableListOf<RunData>(
            //配对状态
            RunDataPool.runData(
                dataType = RunDataType.WO_PAIR_MODE,
                intValue = 0,
                boolValue = (broadcastData[0] and 0x7F.toByte()) == 0x5B.toByte(),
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

        // Without a scan record or manufacturer data, only the six entries above are returned.
        scanRecord?.manufacturerSpecificData?.let { manufacturerSpecificData ->
            // 检查 keySet 是否包含指定的 key (0x0969)
            for (i in 0 until manufacturerSpecificData.size()) {
                // 获取 manufacture code
                val manufactureId = manufacturerSpecificData.keyAt(i)
                if (manufactureId == 0x0969) {
                    val data: ByteArray = manufacturerSpecificData[manufacturerSpecificData.keyAt(i)]

                    //earType 耳朵类型
                    if (data.size > 11) {
                        // Ear type is the low nibble of byte 11, so 0x13 gives 3.
                        runDataList.add(
                            RunDataPool.runData(
                                dataType = RunDataType.WO_CURTAIN_EAR_TYPE,
                                intValue = (data[11] and 0x0F.toByte()).toInt(),
                                valueType = ValueType.INT
                            )
                        )
                    }

                    // The alarm reads bit 2 of byte 7 but is only added when the block is longer
                    // than 12 bytes; byte 7 0x04 gives true.
                    if (data.size > 12) {
                        runDataList.add(
                            RunDataPool.runData(
                                dataType = RunDataType.WO_CURTAIN3_GEOMAG_ALARM,
                                intValue = 0,
                                boolValue = (data[7] and (1 shl 2).toByte()) == (1 shl 2).toByte(),
                                valueType = ValueType.BOOL
                            )
                        )
                    }

                    // Only the first 0x0969 block is read, so each entry appears once.
                    break
                }
            }
        }

        return runDataList
    }
}
