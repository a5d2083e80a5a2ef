/*
 * Sends extended command 86 with a two-byte payload: sub-command 4 followed by a choice byte taken
 * from boolValue. It returns parseReply's reading of the synchronous response, and the float, int,
 * string and password arguments go unused.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.protocol.CmdGenerator

class LinkProSetUnitAction(private val linkProDevice: WoLinkProDevice) :
    BcdSucceedIAction(linkProDevice) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val packet = CmdGenerator.newExtCmdPacket(86.toByte(), 2)
        packet[packet.size - 2] = 4
        // 1 when boolValue is set, otherwise 2
        packet[packet.size - 1] = if (boolValue) 1.toByte() else 2.toByte()
        val result = commonSendCmdSync(packet, cmdType)
        return parseReply(result)
    }
}
