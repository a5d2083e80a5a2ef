/*
 * Decodes a fan advertisement. Pair mode always comes from broadcastData byte 0. Every other state
 * comes from the manufacturer-data block keyed 0x0969, whose bytes 7 and 8 pack switch, mode,
 * night light, the two swing flags, charging and battery. Each entry is built with the RunData
 * constructor rather than RunDataPool, and no RSSI entry is produced.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.protocol.scan.IDeviceDataParser
import kotlin.experimental.and
import kotlin.experimental.inv

class WoFan2Parser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoFan2
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        val type = broadcastData[0] and 0x7F.toByte()
        // Bit 7 is masked off; 0x5E marks pair mode and 0x7E is the other accepted byte.
        return type == 0x7E.toByte() || type == 0x5E.toByte()
    }

    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {
        val runDataList = mutableListOf<RunData>()

        //配对状态
        val isPairMode = (broadcastData[0] and 0x7F.toByte()) == 0x5E.toByte()
        // This is the only entry when there is no scan record, no 0x0969 block, or only blocks
        // shorter than 9 bytes.
        runDataList += RunData(
            dataType = RunDataType.WO_PAIR_MODE,
            intValue = 0,
            boolValue = isPairMode,
            valueType = ValueType.BOOL
        )

        // There is no break here, so every index whose key is 0x0969 and whose data is long enough
        // adds its own seven entries.
        scanRecord?.manufacturerSpecificData?.let { manufacturerSpecificData ->
            // 检查 keySet 是否包含指定的 key (0x0969)
            (0 until manufacturerSpecificData.size()).forEach { i ->
                // 获取 manufacture code
                val manufactureId = manufacturerSpecificData.keyAt(i)
                if (manufactureId == 0x0969) {
                    val data: ByteArray = manufacturerSpecificData[manufacturerSpecificData.keyAt(i)]
                    // return@forEach only moves to the next index; it does not leave getRunData. 9
                    // bytes are needed because byte 8 is read.
                    if (data.size < 9) return@forEach
                    // Byte 7 layout: bit 7 is the switch, bits 4 to 6 the mode, bits 2 and 3 the
                    // night light, bit 1 horizontal swing and bit 0 vertical swing. For example,
                    // 0xA5 gives on, mode 2, night light 1, horizontal off and vertical on.
                    val switchStatus = (data[7] and 0x7F.toByte().inv()) == 0x80.toByte()
                    //风扇模式
                    val mode =
                        (data[7] and (0x1 shl 4 or (0x1 shl 5) or (0x1 shl 6)).toByte()).toInt() shr 4
                    //小夜灯状态
                    val nightLightStatus =
                        (data[7] and (0x1 shl 2 or (0x1 shl 3)).toByte()).toInt() shr 2
                    //水平扫风状态 0x00关闭 0x01开启
                    val isHorizontalEnable = (data[7] and (0x1 shl 1).toByte()) == (0x1 shl 1).toByte()
                    //垂直扫风状态 0x00关闭 0x01开启
                    val isVerticalEnable = (data[7] and 0x1.toByte()) == 0x1.toByte()
                    //充电状态 0：未充电，1：充电
                    val chargeStatus = (data[8] and 0x7F.toByte().inv()) == 0x80.toByte()
                    //电池电量
                    val batteryValue = (data[8] and 0x7F.toByte())

                    runDataList += RunData(
                        dataType = RunDataType.WO_SWITCH_STATUS,
                        intValue = 0,
                        boolValue = switchStatus,
                        valueType = ValueType.BOOL
                    )

                    runDataList += RunData(
                        dataType = RunDataType.WO_WORK_MODE,
                        intValue = mode,
                        valueType = ValueType.INT
                    )

                    runDataList += RunData(
                        dataType = RunDataType.WO_FAN2_NIGHT_LIGHT_STATUS,
                        intValue = nightLightStatus,
                        valueType = ValueType.INT
                    )

                    runDataList += RunData(
                        dataType = RunDataType.WO_FAN2_HORIZONTAL_SHAKE_STATUS,
                        intValue = 0,
                        boolValue = isHorizontalEnable,
                        valueType = ValueType.BOOL
                    )

                    runDataList += RunData(
                        dataType = RunDataType.WO_FAN2_VERTICAL_SHAKE_STATUS,
                        intValue = 0,
                        boolValue = isVerticalEnable,
                        valueType = ValueType.BOOL
                    )
                    // Byte 8 splits into charging in bit 7 and battery in the low seven bits, so
                    // 0xE4 gives charging true and battery 100.
                    runDataList += RunData(
                        dataType = RunDataType.WO_CHARGE_STATUS,
                        intValue = 0,
                        boolValue = chargeStatus,
                        valueType = ValueType.BOOL
                    )

                    runDataList += RunData(
                        dataType = RunDataType.WO_BATTERY_LEVEL,
                        intValue = batteryValue.toInt(),
                        valueType = ValueType.INT
                    )
                }
            }
        }
        return runDataList
    }
}
