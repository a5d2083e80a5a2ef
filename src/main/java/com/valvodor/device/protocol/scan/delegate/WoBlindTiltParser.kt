/*
 * Decodes blind-tilt advertisements into RunData. The first broadcast byte gives the type and pair
 * mode, and byte 2 gives the battery level. The manufacturer entry under key 0x969 carries status
 * bits in bytes 7 and 8, plus optional fields in bytes 9 and 10. Any exception while decoding is
 * logged, and an empty list is returned.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType.BOOL
import com.valvodor.connector.abs.ValueType.INT
import com.valvodor.device.abs.store.RunDataPool.runData
import com.valvodor.device.protocol.scan.IDeviceDataParser
import kotlin.experimental.and

class WoBlindTiltParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoBlindTilt
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        val b: Byte = broadcastData[0]
        // Only the low seven bits are compared; 0x58 is the value that getRunData reads as pair
        // mode.
        return (b and 0x7f).toInt() == 0x78 || (b and 0x7f).toInt() == 0x58
    }

    override fun getRunData(
        rssi: Int, mac: String, broadcastData: ByteArray, scanRecord: ScanRecord?,
    ): List<RunData> {

        // The pair and battery entries also sit inside the try, so a failure anywhere discards the
        // whole result rather than returning part of it.
        try {
            val data = mutableListOf(
                //配对模式 1B
                runData(
                    RunDataType.WO_PAIR_MODE,
                    0F,
                    0,
                    (broadcastData[0] and 0x7f).toInt() == 0x58,
                    valueType = BOOL,
                ),
                //电量
                runData(
                    RunDataType.WO_BATTERY_LEVEL,
                    0F,
                    (broadcastData[2] and 0x7f).toInt(),
                    false,
                    valueType = INT,
                ),
            )

            // Without a scan record or manufacturer data, only the pair and battery entries are
            // returned.
            scanRecord?.manufacturerSpecificData?.let {
                for (index in 0 until it.size()) {
                    if (it.keyAt(index) == 0x969) {
                        // The cast and the reads of bytes 7 and 8 throw on a missing or short
                        // entry, and the catch below turns that into an empty result.
                        val bytes = it.get(it.keyAt(index)) as ByteArray
                        val one = bytes[7]
                        val two = bytes[8]
                        // Byte 7 packs several flags: bit 7 is the direction setting, bit 6 the
                        // direction (shifted to 0 or 1) and bit 0 calibration. For one = 0xC9,
                        // this gives reversal true, direction 1 and calibrated true.
                        val reversal = ((one.toInt() and 0x80) == 0x80)
                        data.add(
                            runData(
                                RunDataType.WO_BLIND_TILT_DIRECTION_SET,
                                0F,
                                0,
                                reversal,
                                valueType = BOOL,
                            ),
                        )
                        data.add(
                            runData(
                                RunDataType.WO_BLIND_TILT_DIRECTION,
                                0F,
                                ((one and 0x40).toInt()) shr 6,
                                false,
                                valueType = INT,
                            ),
                        )
                        data.add(
                            runData(
                                RunDataType.WO_BLIND_TILT_CALIBRATED,
                                0F,
                                0,
                                (one and 0x01).toInt() == 1,
                                valueType = BOOL,
                            ),
                        )
                        // The low seven bits of byte 8 are the percent, so 0x32 yields 50.
                        data.add(
                            runData(
                                RunDataType.WO_BLIND_TILT_PERCENT,
                                0F,
                                (two and 0x7f).toInt(),
                                false,
                                valueType = INT,
                            ),
                        )
                        // Stuck needs bit 7 of byte 8 clear and bit 3 of byte 7 set; with one =
                        // 0xC9 and two = 0x32, it is true.
                        data.add(
                            runData(
                                RunDataType.WO_BLIND_TILT_STUCK,
                                0F,
                                0,
                                ((two.toInt() and 0x80) != 0x80) && (one and 0x08).toInt() == 0x08,
                                valueType = BOOL,
                            ),

                        )
                        // Reported as true whenever the 0x969 entry is present.
                        data.add(
                            runData(
                                RunDataType.WO_BLIND_TILT_SYNCED,
                                0F,
                                0,
                                true,
                                valueType = BOOL,
                            ),
                        )
                        // Read only when the entry has more than 10 bytes: link length comes from
                        // the low three bits of byte 9, connect permission from bit 7 of byte 10.
                        if (bytes.size > 10) {
                            data.add(runData(RunDataType.WO_BLIND_TILT_LINK_LENGTH, 0F, (bytes[9] and 7).toInt(), false, valueType = INT))
                            data.add(runData(RunDataType.WO_BLIND_TILT_CONNECT_ALLOW, 0F, 0,
                                (bytes[10] and 0x80.toByte()) == 0x80.toByte(), valueType = BOOL))
                        }
                    }
                }
            }
            return data
        } catch (e: Exception) {
            Logger.d("BlindTilt error mac:$mac----- $e")
        }
        return mutableListOf()
    }

}
