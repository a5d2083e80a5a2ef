/*
 * Sends a fixed three-byte extended command and runs the base class's parseReply on the result.
 * Only on success does linkProDevice.parseRemoteSize read the reply. The returned pair comes from
 * parsing the same result a second time.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.protocol.CmdGenerator

/**
 * 文件名: Hub2ReadRemoteSizeAction
 * 简介: 读取 Hub2 遥控的数量
 */
internal class Hub2ReadRemoteSizeAction(private val linkProDevice: WoLinkProDevice) : BcdSucceedIAction(linkProDevice) {

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmd = CmdGenerator.newExtCmdPacket(87.toByte(), 3).apply {
            this[size - 3] = 0x08
            this[size - 2] = 0x01
            this[size - 1] = 0x01
        }

        // No caller input changes this packet; cmdType is only passed through to
        // commonSendCmdSync.
        val result = commonSendCmdSync(cmd, cmdType)
        val parseReply = parseReply(result)
        if (parseReply.first) {
            linkProDevice.parseRemoteSize(result.reply)
        }
        return parseReply(result)
    }
}
