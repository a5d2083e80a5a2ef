/*
 * Turns a WoStrip BLE advertisement into RunData readings. getRunData always returns pair mode and
 * RSSI. If the scan record has a manufacturer entry under key 2409, it also adds switch,
 * brightness, delay and mode, plus a color entry when that payload is long enough.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.store.RunDataPool
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.impl.striplight.utils.LightStripTool
import com.valvodor.device.protocol.scan.IDeviceDataParser

class WoStripParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoStrip
    }

    /**
     * The top bit of byte 0 is masked off before comparing, so 0xF2 matches like 0x72.
     * broadcastData needs at least one byte.
     */
    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        return (broadcastData[0].toInt() and 0x7F) == 0x72 || (broadcastData[0].toInt() and 0x7F) == 0x52// 0x72(正常模式) 0x52(配对模式)
    }

    override fun getRunData(rssi: Int, mac: String, broadcastData: ByteArray, scanRecord: ScanRecord?): MutableList<RunData> {

        // Pair mode and RSSI are always present, even when no manufacturer entry is found.
        val runDataList = arrayListOf(
            RunDataPool.runData(
                RunDataType.WO_PAIR_MODE,
                boolValue = (broadcastData[0].toInt() and 0x7F) == 0x52,
                valueType = ValueType.BOOL
            ),
            RunDataPool.runData(
                RunDataType.WO_BLE_RSSI,
                intValue = rssi,
                valueType = ValueType.INT
            ),
        )

        val manufacturerSpecificData = scanRecord?.manufacturerSpecificData
        if (null != manufacturerSpecificData) {
            for (i in 0 until manufacturerSpecificData.size()) {
                // 判断返回制造商数据Key
                if (manufacturerSpecificData.keyAt(i) == 2409) {
                    val bytes = manufacturerSpecificData.get(manufacturerSpecificData.keyAt(i))

                    // Byte 7 packs the on/off switch in its high bit and the brightness in its low
                    // seven bits, so 0xB2 gives on with level 50. Bytes 7 and 8 are read without a
                    // length check, so this entry needs at least 9 bytes.
                    runDataList.add(
                        RunDataPool.runData(
                        RunDataType.WO_STRIP_SWITCH_STATUS,
                        boolValue = (bytes[7].toInt() and 0x80) == 0x80,
                        valueType = ValueType.BOOL
                    ))
                    runDataList.add(
                        RunDataPool.runData(
                        RunDataType.WO_STRIP_LIGHT_LEVEL,
                        intValue = (bytes[7].toInt() and 0x7F),
                        valueType = ValueType.INT
                    ))
                    // The delay flag keeps its bit in place, so it is 0 or 128 rather than 0 or 1.
                    // The mode is the low four bits, so 0x83 gives 128 and mode 3.
                    runDataList.add(
                        RunDataPool.runData(
                        RunDataType.WO_STRIP_IS_DELAY,
                        intValue = (bytes[8].toInt() and 0x80),
                        valueType = ValueType.INT
                    ))
                    runDataList.add(
                        RunDataPool.runData(
                        RunDataType.WO_STRIP_LIGHT_MODE,
                        intValue = (bytes[8].toInt() and 0x0F),
                        valueType = ValueType.INT
                    ))

                    // The color is added only when the payload reaches 15 bytes. The whole array
                    // is handed to LightStripTool to extract it.
                    if (bytes.size >= 15) {
                        val sceneColorLump = SceneColorLump().apply {
                            color = LightStripTool.getHomePageBleStripColor(bytes)
                        }
                        runDataList.add(
                            RunDataPool.runData(
                            RunDataType.WO_STRIP_COLOR_LIST,
                            anyValue = sceneColorLump,
                            valueType = ValueType.ANY
                        ))
                    }
                    // Only the first 2409 entry is read.
                    break
                }
            }
        }

        return runDataList
    }

}
