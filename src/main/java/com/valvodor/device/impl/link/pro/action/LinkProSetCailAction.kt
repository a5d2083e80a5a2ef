/*
 * Builds an extended command 86 packet whose last four bytes carry sub-command 5, a signed float
 * with one decimal digit and a signed small integer. It sends the packet synchronously and turns
 * the reply into the result pair through parseReply.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.protocol.CmdGenerator
import kotlin.experimental.or
import kotlin.math.abs

class LinkProSetCailAction(private val linkProDevice: WoLinkProDevice) :
    BcdSucceedIAction(linkProDevice) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val packet = CmdGenerator.newExtCmdPacket(86.toByte(), 4)
        // The payload fills the last four bytes, and the OR steps below treat those bytes as
        // starting empty.
        val index = packet.size - 4
        packet[index] = 5
        val absFloatValue = abs(floatValue)
        val integerPart = absFloatValue.toInt()
        // Example: -3.7 gives integerPart 3. Float.toBigDecimal goes through the float's decimal
        // string, so 3.7 times 10 is exactly 37 and floatDecimal is 7.
        val floatDecimal = (absFloatValue.toBigDecimal() * 10.toBigDecimal()).toInt() - integerPart * 10
        // Byte 1: sign flag in the high bit, integer part in the low 7 bits; byte 3: one decimal digit
        if (floatValue > 0) {
            // Only strictly positive values set the flag, so zero is sent without it.
            packet[index + 1] = packet[index + 1] or 0x80.toByte()
        }
        packet[index + 1] = packet[index + 1] or (integerPart and 0x0000007F).toByte()
        packet[index + 3] = packet[index + 3] or (floatDecimal and 0x0000000F).toByte()
        // Byte 2: sign flag in the high bit, magnitude in the low 7 bits
        if (intValue > 0) {
            packet[index + 2] = packet[index + 2] or 0x80.toByte()
        }
        packet[index + 2] = packet[index + 2] or (abs(intValue) and 0x0000007F).toByte()
        val result = commonSendCmdSync(packet, cmdType)
        return parseReply(result)
    }
}
