/*
 * Packs optional keypad settings into a fixed 9-byte array. Every setting keeps its own slot, and
 * an unset setting is written as zero, so the layout never shifts.
 */
package com.valvodor.device.impl.keypad.data

import com.valvodor.connector.abs.IDevice

data class KeypadSetBaseInfoReq(
    val device: IDevice,
    val lockButtonState: Int? = null,
    val lockButtonEnableTime: Int? = null,
    val isDisable: Boolean? = null,
    val alarmEnable: Boolean? = null,
    val backLightState: Int? = null,
    val backLightLevel: Int? = null,
    val soundEnable: Boolean? = null,
    val cancelTimePenalty: Int? = null
){
    /**
     * The byte order is lock state, a two-byte lock enable time, disable, alarm, backlight state,
     * backlight level, sound, then penalty. The device field is not written.
     */
    fun toByteArray(): ByteArray{
        val list = mutableListOf<Byte>()
        list.add(lockButtonState?.toByte() ?: 0x00)
        // The time is written big-endian, high byte first: 300 becomes 0x01, 0x2C. Bits above 16
        // are dropped.
        val lockButtonEnableTimeArray = if (lockButtonEnableTime == null){
            byteArrayOf(0x00, 0x00)
        }else {
            byteArrayOf(
                (lockButtonEnableTime shr 8).toByte(),
                lockButtonEnableTime.toByte()
            )
        }
        list.addAll(lockButtonEnableTimeArray.toList())
        // Booleans are tri-state: null gives 0, false gives 1 and true gives 2, so zero always
        // marks an unset value.
        list.add(
            if (isDisable == null) {
                0x00
            }else{
                if (isDisable) 0x02 else 0x01
            }
        )
        list.add(
            if (alarmEnable == null) {
                0x00
            }else{
                if (alarmEnable) 0x02 else 0x01
            }
        )
        // toByte keeps only the low 8 bits, so 256 is written as 0.
        list.add(backLightState?.toByte() ?: 0x00)
        list.add(backLightLevel?.toByte() ?: 0x00)
        list.add(
            if (soundEnable == null) {
                0x00
            }else{
                if (soundEnable) 0x02 else 0x01
            }
        )
        list.add(cancelTimePenalty?.toByte() ?: 0x00)
        return list.toByteArray()
    }
}
