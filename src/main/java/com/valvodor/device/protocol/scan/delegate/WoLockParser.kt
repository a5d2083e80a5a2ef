/*
 * Recognises a lock's advertisement by the low seven bits of its first byte and turns it into run
 * data. getRunData always starts with a pairing-mode flag and ends with a scanned flag. In
 * between, when the scan record holds a manufacturer entry under key 0x0969 with at least eight
 * bytes, byte 7 is split into door, lock, calibration, door-source and battery fields. Byte 8, if
 * present, adds pairing and slave fields. Each value is built through RunDataPool and gathered
 * into one list in that order.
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

class WoLockParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoLock
    }

    /**
     * Bit7 of the first byte is masked off, so 0xCF and 0x4F both match the pairing value 79.
     * broadcastData must hold at least one byte, or the index throws.
     */
    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        return broadcastData[0] and 0x7f.toByte() == 111.toByte()
                || broadcastData[0] and 0x7f.toByte() == 79.toByte() // 配对模式 "O"
    }

    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {
        // The pairing flag is true only when the masked first byte equals 79; the other accepted
        // type value yields false.
        val runDataList: ArrayList<RunData> = arrayListOf(
            RunDataPool.runData(
                com.valvodor.connector.abs.RunDataType.WO_PAIR_MODE,
                boolValue = broadcastData[0] and 0x7f.toByte() == 79.toByte(),
                valueType = ValueType.BOOL
            ),
        )

        scanRecord?.manufacturerSpecificData?.let {
            // Walks the manufacturer entries by index and acts only on the first one keyed 0x0969;
            // entries under other keys are ignored.
            for (i in 0 until it.size()) {
                if (it.keyAt(i) == 0x0969) {
                    val mData = it[it.keyAt(i)]
                    // Byte 7 holds every lock field, so shorter data leaves only the pairing and
                    // scanned entries in the list.
                    if (mData.size <= 7) {
                        break
                    }
                    // Example: byte 7 = 0x5E (0101 1110) gives lockStatus 5, from bits 6-4 = 101.
                    // It is computed once here because the slave status further down reuses it.
                    val lockStatus = (mData[7].toInt() and 0b01110000).shr(4) // bit6-bit4
                    // The door value is masked but not shifted, so it reads 0 or 4 rather than 0
                    // or 1.
                    runDataList.add(
                        RunDataPool.runData(
                            RunDataType.WO_LOCK_DOOR_STATUS,
                            intValue = (mData[7].toInt() and 0b00000100), // bit2
                            valueType = ValueType.INT
                        )
                    )
                    runDataList.add(
                        RunDataPool.runData(
                            RunDataType.WO_LOCK_LOCK_STATUS,
                            intValue = lockStatus,
                            valueType = ValueType.INT
                        )
                    )

                    // With byte 7 = 0x5E, bit7 is clear, so calibration is false.
                    runDataList.add(
                        RunDataPool.runData(
                            RunDataType.WO_LOCK_IS_CALIBRATION,
                            boolValue = mData[7].toInt() and 0b10000000 == 0b10000000, // bit7
                            valueType = ValueType.BOOL
                        )
                    )
                    // The flag is true when bit3 is clear; with 0x5E bit3 is set, giving false.
                    runDataList.add(
                        RunDataPool.runData(
                            RunDataType.WO_LOCK_DOOR_STATUS_SOURCE,
                            boolValue = mData[7].toInt() and 0b00001000 == 0, // bit3
                            valueType = ValueType.BOOL
                        )
                    )
                    // two-bit battery level, mapped to a percentage
                    when (mData[7].toInt() and 0b00000011) { // bit1-bit0
                        // The two bits cover all four cases, so exactly one battery entry is
                        // added. With 0x5E the bits are 10, giving 35.
                        0 -> {
                            runDataList.add(
                                RunDataPool.runData(
                                    RunDataType.WO_BATTERY_LEVEL,
                                    intValue = 9,
                                    valueType = ValueType.INT
                                )
                            )
                        }
                        1 -> {
                            runDataList.add(
                                RunDataPool.runData(
                                    RunDataType.WO_BATTERY_LEVEL,
                                    intValue = 15,
                                    valueType = ValueType.INT
                                )
                            )
                        }
                        2 -> {
                            runDataList.add(
                                RunDataPool.runData(
                                    RunDataType.WO_BATTERY_LEVEL,
                                    intValue = 35,
                                    valueType = ValueType.INT
                                )
                            )
                        }
                        3 -> {
                            runDataList.add(
                                RunDataPool.runData(
                                    RunDataType.WO_BATTERY_LEVEL,
                                    intValue = 80,
                                    valueType = ValueType.INT
                                )
                            )
                        }
                    }
                    // Byte 8 is optional; without it no pairing or slave entries are emitted.
                    if (mData.size > 8) {
                        val isPaired = mData[8].toInt() and 0b10000000 == 0b10000000  // bit7-bit7
                        runDataList.add(
                            RunDataPool.runData(
                                RunDataType.WO_LOCK_IS_PAIRED,
                                boolValue = isPaired,
                                valueType = ValueType.BOOL
                            )
                        )
                        // Slave entries appear only when bit7 of byte 8 is set. The online flag
                        // compares bit0 with 1, and the slave lock status repeats the value
                        // decoded from byte 7.
                        if (isPaired) {
                            runDataList.add(
                                RunDataPool.runData(
                                    RunDataType.WO_LOCK_SLAVE_ONLINE,
                                    boolValue = mData[8].toInt() and 0b00000001 == 1,  // bit0-bit0
                                    valueType = ValueType.BOOL
                                )
                            )
                            runDataList.add(
                                RunDataPool.runData(
                                    RunDataType.WO_LOCK_SLAVE_LOCK_STATUS,
                                    intValue = lockStatus,
                                    valueType = ValueType.INT
                                )
                            )
                        }
                    }
                    // Leaves the loop after the first matching entry, so a later entry with the
                    // same key is never read.
                    break
                }
            }
        }

        // Added on every call, including when no manufacturer data matched, so the returned list
        // is never empty.
        runDataList.add(
            RunDataPool.runData(
                RunDataType.WO_BLE_SCANNED, boolValue = true, valueType = ValueType.BOOL
            )
        )
        return runDataList
    }

}
