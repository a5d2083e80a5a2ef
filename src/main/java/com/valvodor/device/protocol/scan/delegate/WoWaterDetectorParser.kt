/*
 * Decodes WoWaterDetector advertisements mainly into cache properties rather than RunData, since
 * getRunData returns only pair mode. The payload under key 2409 is unpacked into string-keyed
 * pairs. Earlier cached values decide whether an alarm entry is added, and the pairs are logged
 * and then written to DeviceCacheManager with the packet's seq. The cache reads must run before
 * setPropertyList so they see the previous packet's values.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.store.RunDataPool
import com.valvodor.device.protocol.scan.IDeviceDataParser
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty

open class WoWaterDetectorParser : IDeviceDataParser {

    override fun getDeviceType(): DeviceType {
        return DeviceType.WoWaterDetector
    }

    private val normalType: Byte = 0x26  //0x26(正常模式)
    private val  addType: Byte = 0x06 // 0x06(配对模式)
    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        // The top bit is masked off before comparing with the two mode bytes above.
        val scanType = (broadcastData[0].toInt() and 0x7F).toByte()
        return scanType == normalType || scanType == addType // 0x26(正常模式)
    }

    override fun getRunData(rssi: Int, mac: String, broadcastData: ByteArray, scanRecord: ScanRecord?): MutableList<RunData> {
        try {

            val runDataList = arrayListOf(
                RunDataPool.runData(
                    RunDataType.WO_PAIR_MODE,
                    boolValue = (broadcastData[0].toInt() and 0x7F).toByte() == addType,
                    valueType = ValueType.BOOL
                ),
            )

            val manufacturerSpecificData = scanRecord?.manufacturerSpecificData
            var bytes: ByteArray = byteArrayOf()
            if (null != manufacturerSpecificData) {
                for (i in 0 until manufacturerSpecificData.size()) {
                    // There is no break, so the last matching entry wins. With no match, bytes
                    // stays empty and decoding is skipped.
                    if (manufacturerSpecificData.keyAt(i) == 2409) {
                        bytes = manufacturerSpecificData.get(manufacturerSpecificData.keyAt(i))
                    }
                }
            }
            val mapList = mutableListOf<Pair<String, Any>>()
            // Property 65 is written on every call, even when the payload is too short to decode.
            mapList.add("65" to true)
            var bytesHex = ""
            var bytesString = ""
            var seq = 0
            var battery = 0
            var offTime = 0
            var offTimeMax = 0
            var offTimeMin = 0
            var delay = 0
            var volume = 0
            var isLock = false
            // The reads below reach index 18. Shorter payloads write only property 65, with seq 0.
            if (bytes.size >= 19) {

                //seq
                seq = bytes[6].toInt() and 0xFF

                //电池电量
                battery = bytes[7].toInt() and 0x7F
                mapList.add("820" to battery)

                // Byte 8 is a bit field made of flags at bits 7, 6, 5 and 2, a volume from bits
                // 4–3 and a count from bits 1–0. For example, 0xDA gives 1, 1, false, 3, false, 2.
                val waterClearMode = (bytes[8].toInt() and 0x80) shr 7
                mapList.add("5600" to waterClearMode)

                val negative = (bytes[8].toInt() and 0x40) shr 6
                mapList.add("5601" to negative)

                val illegalOpen = (bytes[8].toInt() and 0x20) == 1 shl 5
                mapList.add("5608" to illegalOpen)

                volume = (bytes[8].toInt() and 0x18) shr 3
                mapList.add("5603" to volume)

                // 心跳状态
                isLock = (bytes[8].toInt() and 0x04) == 1 shl 2
                mapList.add("5604" to isLock)

                val operateFail = (bytes[8].toInt() and 0x03)
                mapList.add("5611" to operateFail)

                // bytes 9..12, big-endian
                offTime = bytes[12].toInt() and 0xFF or (bytes[11].toInt() and 0xFF shl 8) or (bytes[10].toInt() and 0xFF shl 16) or (bytes[9].toInt() and 0xFF shl 24)
                // Byte 9 is the most significant, so 00 00 01 2C gives 300. Delay is built the
                // same way from bytes 15 to 18.
                mapList.add("5605" to offTime)

                offTimeMax = bytes[13].toInt() and 0xFF
                mapList.add("5606" to offTimeMax)

                offTimeMin = bytes[14].toInt() and 0xFF
                mapList.add("5607" to offTimeMin)
                // bytes 15..18, big-endian
                delay = bytes[18].toInt() and 0xFF or (bytes[17].toInt() and 0xFF shl 8) or (bytes[16].toInt() and 0xFF shl 16) or (bytes[15].toInt() and 0xFF shl 24)

                mapList.add("5610" to delay)


                // The cached 5600 and 5601 values each fall back to 1 when absent or not an Int.
                // An alarm map of the mode and offTime is added under 5612 only if those cached
                // values differ and the new bit 7 and bit 6 are equal.
                val defaultNegative = 1
                val storedNegative = (DeviceCacheManager.getProperty(mac, "5600")?.value as? Int) ?: defaultNegative

                if (storedNegative != ((DeviceCacheManager.getProperty(mac, "5601")?.value as? Int) ?: defaultNegative)) {
                    if (waterClearMode == negative) {
                        val alarmMsg = mapOf(
                            "alarm" to waterClearMode,
                            "alarmTime" to offTime
                        )
                        mapList.add("5612" to alarmMsg)
                        Logger.limitLog("wd- $mac", "alarmMsg: $alarmMsg", "wd- $mac", 10)
                    }
                }

                // 日志消息
                val number = toHex(bytes)
                bytesHex = number
                bytesString = bytes.contentToString()
                val descMsg = """
                mac: $mac
                adv: $bytesHex
                adv: $bytesString
                seq: $seq
                battery: $battery
                alarmMode: $waterClearMode
                curState: $negative
                isAlarming: $illegalOpen
                alarmVolume: $volume
                beatState: $isLock
                alarmNum: $operateFail
                lastMoveTime: $offTime
                alarmLong: $offTimeMax
                alarmInteval: $offTimeMin
                testPressTime: $delay
                """.trimIndent()
                Logger.limitLog("wd- $mac", descMsg, "wd- $mac", 10)
            }
            val deviceProperty = mutableListOf<DeviceProperty>()
            mapList.forEach {
                // Every pair becomes a DeviceProperty tagged with this packet's seq and source 2.
                // All of them are stored in one setPropertyList call.
                deviceProperty.add(DeviceProperty(mac, it.first, it.second, seq = seq, source = 2))
            }
            DeviceCacheManager.setPropertyList(deviceProperty)
            return runDataList
        } catch (e: Throwable) {
            // When a Throwable is caught, nothing collected so far reaches the cache, and an empty
            // list is returned.
            Logger.d("WoLockProParser error mac:${mac}----- $e")
            return arrayListOf()
        }
    }

}
