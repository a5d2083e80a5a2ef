/*
 * Sends a one-byte extended read command. When parseReply flags success, the reply goes to
 * linkProDevice.parserAlarmStatus before the parse pair is returned. The float, int, bool and
 * string inputs are unused.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.protocol.CmdGenerator

/**
 * 文件名: LinkProReadAlarmAction
 * 简介: 读取 告警状态
 */
internal class LinkProReadAlarmAction(private val linkProDevice: WoLinkProDevice) : BcdSucceedIAction(linkProDevice) {

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmd = CmdGenerator.newExtCmdPacket(87.toByte(), 1).apply { this[size - 1] = 0x02 }
        val result = commonSendCmdSync(cmd, cmdType)
        val parseReply = parseReply(result)
        // On a failed parse the reply is not handed to the device, and only the failure pair goes
        // back.
        if (parseReply.first) {
            linkProDevice.parserAlarmStatus(result.reply)
        }
        return parseReply
    }
}
