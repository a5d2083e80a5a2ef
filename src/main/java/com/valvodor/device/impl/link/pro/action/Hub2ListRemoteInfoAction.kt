/*
 * Asks the hub for the stored remote at a given index. When the reply counts as a success, the
 * device object parses it.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.protocol.CmdGenerator

class Hub2ListRemoteInfoAction(private val linkProDevice: WoLinkProDevice):BcdSucceedIAction(linkProDevice) {


    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmd = CmdGenerator.newExtCmdPacket(0x57, 0x04)
        // The last 4 bytes carry three sub-command bytes and the index. Their count matches the
        // 0x04 passed above.
        val index = cmd.size - 4
        cmd[index] = 0x08
        cmd[index + 1] = 0x01
        cmd[index + 2] = 0x02
        // index of the remote entry to list
        cmd[index + 3] = intValue.toByte()
        val result = commonSendCmdSync(cmd = cmd, cmdType = cmdType)
        val parse = parseReply(result)
        // The device only parses the reply after a success, so a failed reply never reaches
        // parseIndexRemoteInfo.
        if (parse.first) {
            linkProDevice.parseIndexRemoteInfo(result.reply)
        }
        return parseReply(result)
    }
}
