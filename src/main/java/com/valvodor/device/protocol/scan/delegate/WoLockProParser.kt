/*
 * Recognises a lock advertisement whose masked first byte is 0x04 or 0x24 and decodes it two ways:
 * into run data returned to the caller, and into DeviceProperty entries written to
 * DeviceCacheManager. The battery comes from broadcast byte 2. All other fields come from the
 * manufacturer entry keyed 0x0969, which needs at least twelve bytes. Both lists pass through
 * filterDataIfNotMainActivity, which keeps everything only while the named main activity is on
 * top. Any exception during decoding is logged and turns the result into an empty list.
 */
package com.valvodor.device.protocol.scan.delegate

import android.app.Activity
import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.toHex
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.store.RunDataPool
import com.valvodor.device.protocol.scan.IDeviceDataParser
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import kotlin.experimental.and

class WoLockProParser : IDeviceDataParser {
    /**
     * Masked first-byte value that both identifies the device and marks pairing mode in
     * getRunData.
     */
    private val typeAdd = 0x04.toByte()

    override fun getDeviceType(): DeviceType {
        return DeviceType.WoLockPro
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        // Bit7 is masked off, so 0x84 matches just like 0x04.
        var deviceType = broadcastData[0] and 0x7f.toByte()
        return deviceType == typeAdd || deviceType == 0x24.toByte()
    }

    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {
        // Catching Throwable means that a too-short broadcastData, or any failure in the cache
        // call, yields an empty list instead of an exception.
        try {
            val runDataList: ArrayList<RunData> = arrayListOf(
                RunDataPool.runData(
                    RunDataType.WO_PAIR_MODE,
                    boolValue = broadcastData[0] and 0x7f.toByte() == typeAdd,
                    valueType = ValueType.BOOL
                ),
            )

            // Yields the first manufacturer entry keyed 0x0969. When the record, its data or the
            // key is absent it yields an empty array, and the size check below then fails.
            val mData: ByteArray = run {
                scanRecord?.manufacturerSpecificData?.let {
                    for (i in 0 until it.size()) {
                        if (it.keyAt(i) == 0x0969) {
                            val data = it[it.keyAt(i)]
                            return@run data
                        }
                    }
                }
                byteArrayOf()
            }

            // Collects property id and value pairs; each one is later wrapped into a
            // DeviceProperty for the cache.
            val union = ArrayList<Pair<String, Any>>()

            // Index 2 needs three bytes. The masked value ranges from 0 to 127 and is reported
            // both as property 820 and as the battery run data.
            if (broadcastData.size >= 3) {
                val value = (broadcastData[2] and 0x7f.toByte())
                // battery status
                union.add(
                    "820" to value.toInt()
                )
                runDataList.add(
                    RunDataPool.runData(
                        RunDataType.WO_BATTERY_LEVEL,
                        intValue = value.toInt(),
                        valueType = ValueType.INT
                    )
                )
            }

            // Stays 0 unless the manufacturer data is long enough; it becomes the seq of every
            // property built below.
            var keeperStatus = 0

            // Indexes up to 11 are read, hence the need for more than eleven bytes. Shorter data
            // skips every lock property, including the 65 entry.
            if (mData.size > 11) {
                union.add(
                    "65" to true
                )
                // bit5-bit0
                keeperStatus = mData[6].toInt() and 0b00111111

                // Example: byte 7 = 0xA9 (1010 1001) gives isCalibrated true, lockState 5 and
                // lockerAlarm 1.
                val isCalibrated = mData[7] and 0b10000000.toByte() == 0b10000000.toByte()
                union.add(
                    "843" to isCalibrated
                )

                val lockState = (mData[7].toInt() and 0b01111000).shr(3) // bit6-bit3
                // The four bits range from 0 to 15, but values above 6 add neither property 1600
                // nor a lock status run data entry.
                if (lockState in 0..6) {
                    union.add(
                        "1600" to lockState
                    )
                    runDataList.add(
                        RunDataPool.runData(
                            RunDataType.WO_LOCK_LOCK_STATUS,
                            intValue = lockState,
                            valueType = ValueType.INT
                        )
                    )
                }

                val lockerAlarm = (mData[7].toInt() and 0b00000111) // bit2-bit0
                union.add(
                    "1607" to lockerAlarm
                )

                // Takes the top two bits of byte 8, giving a value from 0 to 3.
                val lockStatusTriggerWay = (mData[8].toInt() and 0b11000000).shr(6)
                union.add(
                    "1602" to lockStatusTriggerWay
                )

                // Masking and then shifting by four yields 0 or 1.
                val activeAlert = ((mData[8] and 0b00010000.toByte()).toInt()).shr(4)
                union.add(
                    "1601" to activeAlert
                )

                union.add(
                    "1609" to
                            ((mData[8] and 0b00001000.toByte()) == 0b00001000.toByte())
                )

                union.add(
                    "1635" to
                            ((mData[9] and 0b10000000.toByte()) == 0b10000000.toByte()) // 1 is charging
                )

                val isDualLock =
                    (mData[10] and 0b10000000.toByte()) == 0b10000000.toByte() // 1 is dual lock
                union.add(
                    "837" to isDualLock
                )

                // This text is used only for logging; the charging flag is recomputed here from
                // byte 9.
                var infoTemp = "" +
                        "isDualLock:${isDualLock}" +
                        " isCharging:${(mData[9] and 0b10000000.toByte()) == 0b10000000.toByte()}" +
                        " isCalibrated:${isCalibrated}" +
                        " lockSate:${lockState}" +
                        " advData:${mData.toHex()}"
                com.valvodor.common.logger.Logger.limitLog(
                    "WoLockProParserInfo deviceMac:${mac}--->${infoTemp}",
                    "WoLockProParser mac:${mac}",
                    10
                )

                // Bits 6 to 4 of byte 10 and bits 7 to 1 of byte 11 each become one boolean
                // property. Bits 3 to 0 of byte 10 and bit0 of byte 11 are not read.
                union.add(
                    "1605" to
                            ((mData[10] and 0b01000000.toByte()) == 0b01000000.toByte())
                )

                union.add(
                    "1617" to
                            ((mData[10] and 0b00100000.toByte()) == 0b00100000.toByte())
                )

                union.add(
                    "1606" to
                            ((mData[10] and 0b00010000.toByte()) == 0b00010000.toByte())
                )

                union.add(
                    "1610" to
                            ((mData[11] and 0b10000000.toByte()) == 0b10000000.toByte())
                )

                union.add(
                    "1611" to
                            ((mData[11] and 0b01000000.toByte()) == 0b01000000.toByte())
                )

                union.add(
                    "1636" to
                            ((mData[11] and 0b00100000.toByte()) == 0b00100000.toByte())
                )

                union.add(
                    "1637" to
                            ((mData[11] and 0b00010000.toByte()) == 0b00010000.toByte())
                )

                union.add(
                    "1638" to
                            ((mData[11] and 0b00001000.toByte()) == 0b00001000.toByte())
                )

                union.add(
                    "1639" to
                            ((mData[11] and 0b00000100.toByte()) == 0b00000100.toByte())
                )

                union.add(
                    "1640" to
                            ((mData[11] and 0b00000010.toByte()) == 0b00000010.toByte())
                )

            }

            // Every property shares the mac, source 2 and keeperStatus as seq, in the order the
            // pairs were added.
            val processedUnion = ArrayList<DeviceProperty>()
            for (item in union) {
                processedUnion.add(
                    DeviceProperty(
                        mac,
                        item.first,
                        item.second,
                        seq = keeperStatus,
                        source = 2
                    )
                )
            }

            // outside the main screen only property "65" is cached
            val finalProcessedUnion = filterDataIfNotMainActivity(processedUnion) {
                it.propertyId == "65"
            }

            // The cache is written before the run data is filtered, so it is updated even when the
            // returned list is later trimmed.
            DeviceCacheManager.setPropertyList(
                finalProcessedUnion
            )

            // Off the main screen only the pairing entry survives, so battery and lock status are
            // dropped from the returned list.
            val finalRunDataList = filterDataIfNotMainActivity(runDataList) {
                it.dataType == RunDataType.WO_PAIR_MODE
            }

            return finalRunDataList

        } catch (e: Throwable) {
            Logger.d("WoLockProParser error mac:${mac}----- $e")
            return ArrayList()
        }
    }

    // keeps everything on the main screen, otherwise only the items matching the filter
    private fun <T> filterDataIfNotMainActivity(originList: ArrayList<T>, filter: (T) -> Boolean): List<T> {
        // A null top activity counts as not being on the main screen.
        val topActivity: Activity? = ActivityUtils.getTopActivity()
        val isMainActivity = topActivity != null &&
                topActivity.javaClass.name == "com.valvodor.milebex.index.ui.MainActivity"
        // isMainActivity is evaluated once per call. The result is a new list, leaving originList
        // unchanged.
        return originList.filter { isMainActivity || filter(it) }.toMutableList()
    }

}
