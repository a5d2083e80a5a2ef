/*
 * Sends a one-byte extended read command. When parseReply flags success, the reply goes to
 * linkProDevice.parserTHValue before the parse pair is returned. The float, int, bool and string
 * inputs are unused.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.protocol.CmdGenerator

/**
 * 文件名: LinkProReadValueAction
 * 简介: 读取 温湿度的值
 */
internal class LinkProReadValueAction(private val linkProDevice: WoLinkProDevice) : BcdSucceedIAction(linkProDevice) {

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // 0x81 is above Byte.MAX_VALUE, so it needs the explicit toByte, which stores it as -127.
        val cmd = CmdGenerator.newExtCmdPacket(87.toByte(), 1).apply { this[size - 1] = 0x81.toByte() }
        val result = commonSendCmdSync(cmd, cmdType)
        val parseReply = parseReply(result)
        if (parseReply.first) {
            linkProDevice.parserTHValue(result.reply)
        }
        return parseReply
    }
}
