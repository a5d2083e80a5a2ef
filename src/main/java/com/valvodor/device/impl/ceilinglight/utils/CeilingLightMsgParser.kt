/*
 * Decodes a ceiling light status reply into the device's run data: switch, light type and channel
 * type are bit flags in byte 1, brightness is byte 2, and cw is a 16-bit big-endian value.
 */
package com.valvodor.device.impl.ceilinglight.utils

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType

object CeilingLightMsgParser {

    /**
     * Expects at least five bytes; a shorter reply throws before any run value is stored.
     */
    fun IDevice.parserCeilingStatus(reply: ByteArray) {
        // byte 1: bit7 switch status, bit6 light type, bit0 channel type
        val powerStatus = reply[1].toInt() and 0xff
        val isOn = ((powerStatus and 0x80) shr 7) == 1
        val lightType = (powerStatus shr 6) and 1
        val channelType = powerStatus and 1
        val bri = reply[2].toInt() and 0xff
        // Bytes 0x0A, 0x8C give 2560 + 140 = 2700.
        val cw = (reply[3].toInt().shl(8) and 0xffff) + (reply[4].toInt() and 0xff)

        setRunBoolValue(RunDataType.WO_CEILING_SWITCH_STATUS, isOn)
        setRunIntValue(RunDataType.WO_CEILING_LIGHT_TYPE, lightType)
        setRunIntValue(RunDataType.WO_CEILING_CH_TYPE, channelType)
        setRunIntValue(RunDataType.WO_CEILING_BRI, bri)
        setRunIntValue(RunDataType.WO_CEILING_CW, cw)
    }
}
