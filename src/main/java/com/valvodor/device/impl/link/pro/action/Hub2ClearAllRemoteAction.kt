/*
 * Builds a clear-all command and sends it to the hub through the shared send helper. parseReply
 * then turns the device reply into the returned pair of success flag and code. None of the
 * invokeSync arguments except cmdType affect the packet.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.protocol.CmdGenerator

class Hub2ClearAllRemoteAction(private val linkProDevice: WoLinkProDevice):BcdSucceedIAction(linkProDevice) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmd = CmdGenerator.newExtCmdPacket(0x56, 0x02)
        // The second argument to newExtCmdPacket is 2, and it matches the two trailing bytes
        // filled here.
        cmd[cmd.size - 2] = 0x0a
        cmd[cmd.size - 1] = 0x02
        val result = commonSendCmdSync(cmd = cmd, cmdType = cmdType)
        return parseReply(result)
    }
}
