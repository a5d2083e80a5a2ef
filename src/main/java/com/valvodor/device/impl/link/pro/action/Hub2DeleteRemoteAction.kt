/*
 * Builds a delete command for one stored remote, identified by stringValue, and sends it to the
 * hub. The packet's last 13 bytes hold two sub-command bytes followed by the bytes that RemoteUtil
 * derives from the remote ID. parseReply alone decides the returned success flag and code.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.protocol.CmdGenerator

class Hub2DeleteRemoteAction(private val linkProDevice: WoLinkProDevice):BcdSucceedIAction(linkProDevice) {


    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmd = CmdGenerator.newExtCmdPacket(0x56, 0x0d)
        // The cursor starts 13 from the end, matching the 0x0d length. That leaves 11 slots after
        // the sub-command bytes, so a remote ID longer than 11 bytes would run past the array.
        var index = cmd.size - 13
        cmd[index++] = 0x0a
        cmd[index++] = 0x01
        // the remote id bytes follow the two sub-command bytes
        val remoteIdByte = RemoteUtil.getRemoteIdByte(stringValue)
        // The log line records both the given ID and its encoded bytes, so a mismatch between the
        // two can be spotted.
        Logger.i("Hub2DeleteRemoteAction remoteId=$stringValue hex=${HexUtil.bytesToHex(remoteIdByte)}")
        remoteIdByte.forEach { cmd[index++] = it }
        val result = commonSendCmdSync(cmd = cmd, cmdType = cmdType)
        return parseReply(result)
    }
}
