/*
 * Decodes plug mini advertisements for the US model, and is open so the JP parser can swap the
 * device type, first-byte codes and pairing check. getRunData starts a list with the pairing flag
 * from the overridable getPairModeRunData plus the RSSI. It then looks for manufacturer data under
 * key 2409 and, if that data is long enough, adds switch, delay, time-sync, network and power
 * entries. The class holds no state besides its tag.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.store.RunDataPool
import com.valvodor.device.impl.plugmini.ui.AddPlugMiniActivity
import com.valvodor.device.protocol.scan.IDeviceDataParser

/**
 *  Device broadcast parsing logic
 */
open class WoPlugMiniUSParser : IDeviceDataParser {
    private var TAG = WoPlugMiniUSParser::class.simpleName
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoPlugUS
    }

    /**
     * Logs the first byte at debug level only while AddPlugMiniActivity is the top activity.
     */
    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        if (ActivityUtils.getTopActivity() is AddPlugMiniActivity) {
            Logger.d("plug mini us broadcastData[0]=" + broadcastData[0])
        }
        // 1. Check if it is plug broadcast
        return broadcastData[0].toInt() and 0x7F == 0x67 || broadcastData[0].toInt() and 0x7F == 0x47
    }

    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {

        val runData: MutableList<RunData> = arrayListOf(
            getPairModeRunData(broadcastData),
            RunDataPool.runData(RunDataType.WO_BLE_RSSI, intValue = rssi, valueType = ValueType.INT)
        )
        // Without a scan record or manufacturer data, the result is just the pairing and RSSI
        // entries.
        val manufacturerSpecificData = scanRecord?.manufacturerSpecificData
        if (manufacturerSpecificData != null) {
            for (i in 0 until manufacturerSpecificData.size()) {
                // 2.0 plug working state
                if (manufacturerSpecificData.keyAt(i) == 2409 ) {
                    val workingState = manufacturerSpecificData.get(manufacturerSpecificData.keyAt(i))
                    // The payload must hold at least 12 bytes because index 11 is read below.
                    // Shorter or missing data stops the search and leaves only the two base
                    // entries.
                    if (workingState == null || workingState.size <= 11) {
                        break
                    }
                    val switch1 = workingState[7].toInt() and 0x80 == 0x80
                    val delayAction = (workingState[8].toInt() and 0x01) == 1
                    // True only when the byte shifted right by two is zero, meaning bits 2 to 7
                    // are clear. A byte with bit 7 set stays negative after sign extension and so
                    // gives false.
                    val timeSyncStatus = workingState[8].toInt() shr 2 == 0
                    val wifiStatus = workingState[9].toInt() and 0xff
                    // Bit 7 of byte 10 marks the power reading as invalid, and in that case no
                    // power entry is added.
                    val isIllegalPowerData = workingState[10].toInt()  and 0x80 == 0x80
                    if (!isIllegalPowerData) {
                        // The low seven bits of byte 10 form the high part and byte 11 the low
                        // part; the 0x7fff mask also drops the sign-extended bits. For example,
                        // 0x01 and 0x2C give 256 + 44 = 300.
                        val power = (((workingState[10].toInt()) shl 8) and 0x7fff) + (workingState[11].toInt() and 0xff)
                        runData.add(RunDataPool.runData(RunDataType.WO_PLUG_MINI_POWER, intValue = power, valueType = ValueType.INT))
                    }
                    runData.add(RunDataPool.runData(RunDataType.WO_PLUG_MINI_SWITCH_STATUS, boolValue = switch1, valueType = ValueType.BOOL))
                    runData.add(RunDataPool.runData(RunDataType.WO_PLUG_MINI_HAS_DELAY, boolValue = delayAction, valueType = ValueType.BOOL))
                    runData.add(RunDataPool.runData(RunDataType.WO_PLUG_MINI_NEED_SYNC_TIME, boolValue = timeSyncStatus, valueType = ValueType.BOOL))
                    runData.add(RunDataPool.runData(RunDataType.WO_PLUG_MINI_NET_STATUE, intValue = wifiStatus, valueType = ValueType.INT))
                    // Only the first entry with the matching key is processed.
                    break
                }
            }
        }
        return runData
    }

    open fun getPairModeRunData(broadcastData: ByteArray): RunData {
        return RunDataPool.runData(
            RunDataType.WO_PAIR_MODE,
            boolValue = ((broadcastData[0].toInt() and 0x7F) == 0x47),
            valueType = ValueType.BOOL
        )
    }
}
