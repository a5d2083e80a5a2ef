/*
 * Decodes bulb advertisements into RunData: pair mode from the first broadcast byte, the RSSI as
 * given, and switch, colour value, delay and mode fields from the first manufacturer entry under
 * key 0x969. Optional bytes 9 and 10 refine the colour or add an index, depending on the mode
 * bits. The scan stops after that entry.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType.BOOL
import com.valvodor.connector.abs.ValueType.INT
import com.valvodor.device.abs.store.RunDataPool.runData
import com.valvodor.device.protocol.scan.IDeviceDataParser
import kotlin.experimental.and

/**
 * WoBulb 智能灯
 */
class WoBulbParser : IDeviceDataParser {
    private var TAG = WoBulbParser::class.simpleName
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoBulb
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        val b: Byte = broadcastData[0]
        // Matches 0x75 or 0x55 in the low seven bits; 0x55 is the pair-mode value.
        return (b and 0x7f).toInt() == 0x75 || (b and 0x7f).toInt() == 0x55
    }

    override fun getRunData(
        rssi: Int, mac: String, broadcastData: ByteArray, scanRecord: ScanRecord?,
    ): List<RunData> {
        val data = mutableListOf(
            //配对模式 1B
            runData(
                RunDataType.WO_PAIR_MODE,
                0F,
                0,
                (broadcastData[0] and 0x7f).toInt() == 0x55,
                valueType = BOOL,
            ),
            runData(RunDataType.WO_BLE_RSSI, 0F, rssi, valueType = INT),

            )

        scanRecord?.manufacturerSpecificData?.let {

            for (index in 0 until it.size()) {
                if (it.keyAt(index) == 0x969) {
                    // The entry must hold at least 9 bytes; there is no catch here, so a shorter
                    // one throws out of getRunData.
                    val bytes = it.get(it.keyAt(index)) as ByteArray
                    val one: Byte = bytes[7]
                    // Bit 7 of byte 7 is the switch state and its low seven bits the default
                    // colour value; bit 7 of byte 8 is the delay flag and its low three bits the
                    // mode.
                    val power = 0 != (one and 0x80.toByte()).toInt()
                    var color: Int = one.toInt() and 0x7f
                    val two = bytes[8]
                    val isDelay = 0 != (two and 0x80.toByte()).toInt()
                    val wifi = two.toInt() and 0x07
                    if (bytes.size > 9) {

                        // Mode 3 replaces the colour value with the low seven bits of byte 9. Mode
                        // 4, with more than 10 bytes, adds an index from the top six bits of byte
                        // 10, so 0x2D gives 11.
                        if (wifi == 0x03) {
                            color = bytes[9].toInt() and 0x7f
                        } else if (wifi == 0x04 && bytes.size > 10) {
                            val bulbIndex = (bytes[10].toInt() shr 2) and 0x3f
                            data.add(
                                runData(
                                    RunDataType.WO_BULB_INDEX,
                                    0F,
                                    bulbIndex,
                                    valueType = INT,
                                ),
                            )
                        }
                        // Added for any mode once byte 9 exists; masking with 0x80 makes the value
                        // either 0 or 128, not a boolean.
                        data.add(
                            runData(
                                RunDataType.WO_BULB_WIFI_STATUS,
                                0F,
                                bytes[9].toInt() and 0x80,
                                valueType = INT,
                            ),
                        )

                    }
                    data.add(runData(RunDataType.WO_BULB_SWITCH_STATUS, 0F, 0, power, valueType = BOOL))
                    data.add(
                        runData(
                            RunDataType.WO_BULB_AL,
                            0F,
                            color,
                            valueType = INT,
                        ),
                    )

                    data.add(runData(RunDataType.WO_BULB_HAS_DELAY, 0F, 0, isDelay, valueType = BOOL))
                    data.add(
                        runData(
                            RunDataType.WO_BULB_MODE,
                            0F,
                            wifi,
                            valueType = INT,
                        ),
                    )
                    break
                }
            }

        }
        return data
    }

}
