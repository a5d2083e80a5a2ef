/*
 * Recognises keypad advertisements by a model byte and turns one scan into a fixed list of
 * run-data entries. isForThisType clears the top bit of byte 0 and compares it with an overridable
 * normal value and pairing value, so a subclass can reuse all the parsing by changing only those
 * two bytes. getRunData reads pair mode, signal strength and battery from the broadcast bytes. It
 * reads alarm flags from bytes 8 and 9 of the manufacturer data stored under key 2409.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.store.RunDataPool
import com.valvodor.device.protocol.scan.IDeviceDataParser
import com.valvodor.device.util.getByte
import com.valvodor.device.util.getInt
import kotlin.experimental.and

open class WoKeypadParser : IDeviceDataParser {
    override fun getDeviceType(): DeviceType = DeviceType.WoKeypad

    /**
     * normalByte and pairByte differ only in bit 0x20 (0x6b versus 0x4b). Both are compared after
     * masking with 0x7F, so the top bit of the advertised byte never affects matching.
     */
    protected open val normalByte: Byte = 0x6b
    protected open val pairByte: Byte = 0x4b
    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        // Index 0 is read directly, so broadcastData needs at least one byte. Example: 0xEB masks
        // to 0x6B and matches normalByte.
        val model: Byte = broadcastData[0] and 0x7F
        return model == normalByte || model  == pairByte
    }


    override fun getRunData(
        rssi: Int,
        mac: String,
        broadcastData: ByteArray,
        scanRecord: ScanRecord?
    ): List<RunData> {
        // A missing scan record or a missing key 2409 gives an empty array here rather than null.
        val manufacturerSpecificData = scanRecord?.getManufacturerSpecificData(2409) ?: ByteArray(0)
        val specState = manufacturerSpecificData.getInt(8)
        val assist = specState and 0x01 == 0x01
        val isRemove = specState and 0x02 == 0x02
        val isCrowbar = specState and 0x04 == 0x04
        // The low three bits of byte 9 count only when the crowbar bit (0x04 of byte 8) is set.
        // Its high nibble, shifted down into assistLed, counts only when the assist bit (0x01) is
        // set. Example: byte 8 = 0x05 and byte 9 = 0x32 raise the NFC urgent alarm. assistLed is
        // then 3, which raises the password and NFC disable alarms.
        val specAssistState = manufacturerSpecificData.getInt(9)
        val assistLed = specAssistState shr 4
        val isRemoveEqual1 = isCrowbar && specAssistState and 0x01 == 0x01
        val isRemoveEqual2 = isCrowbar && specAssistState and 0x02 == 0x02
        val isRemoveEqual4 = isCrowbar && specAssistState and 0x04 == 0x04
        val isRemoveEqual1Led = assist && assistLed and 0x01 == 0x01
        val isRemoveEqual2Led = assist && assistLed and 0x02 == 0x02
        val isRemoveEqual4Led = assist && assistLed and 0x04 == 0x04
        // Ten entries are always added, in this fixed order, whatever the flag values are.
        return arrayListOf<RunData>().apply {
            add(
                RunDataPool.runData(
                    RunDataType.WO_PAIR_MODE, boolValue = broadcastData[0] and 0x7F == pairByte,
                    valueType = ValueType.BOOL
                )
            )
            add(
                RunDataPool.runData(
                    RunDataType.WO_BLE_RSSI, intValue = rssi, valueType = ValueType.INT
                )
            )
            // Battery keeps only the low seven bits of broadcast byte 2, giving 0 to 127.
            add(
                RunDataPool.runData(
                    RunDataType.WO_BATTERY_LEVEL, intValue = (broadcastData.getByte(2) and 0x7F).toInt(),
                    valueType = ValueType.INT
                )
            )
            add(
                RunDataPool.runData(
                    RunDataType.WO_KEYPAD_REMOVE_ALARM, boolValue = isRemove, valueType = ValueType.BOOL
                )
            )
            add(
                RunDataPool.runData(
                    RunDataType.WO_KEYPAD_URGENT_PWD_ALARM, boolValue = isRemoveEqual1, valueType = ValueType.BOOL
                )
            )
            add(
                RunDataPool.runData(
                    RunDataType.WO_KEYPAD_URGENT_NFC_ALARM, boolValue = isRemoveEqual2, valueType = ValueType.BOOL
                )
            )
            add(
                RunDataPool.runData(
                    RunDataType.WO_KEYPAD_URGENT_FINGER_ALARM, boolValue = isRemoveEqual4, valueType = ValueType.BOOL
                )
            )
            add(
                RunDataPool.runData(
                    RunDataType.WO_KEYPAD_PWD_DISABLE_ALARM, boolValue = isRemoveEqual1Led, valueType = ValueType.BOOL
                )
            )
            add(
                RunDataPool.runData(
                    RunDataType.WO_KEYPAD_NFC_DISABLE_ALARM, boolValue = isRemoveEqual2Led, valueType = ValueType.BOOL
                )
            )
            add(
                RunDataPool.runData(
                    RunDataType.WO_KEYPAD_FINGER_DISABLE_ALARM, boolValue = isRemoveEqual4Led, valueType = ValueType.BOOL
                )
            )
        }
    }
}
