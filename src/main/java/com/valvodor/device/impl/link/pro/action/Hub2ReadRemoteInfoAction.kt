/*
 * Reads the stored details of one remote, named by stringValue, from the hub. On success, the
 * device object parses the reply. The 14-byte tail holds three sub-command bytes and then the
 * remote ID bytes.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.protocol.CmdGenerator

class Hub2ReadRemoteInfoAction(private val linkProDevice: WoLinkProDevice) :BcdSucceedIAction(linkProDevice){


    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {

        val cmd = CmdGenerator.newExtCmdPacket(0x57, 14)
        // The cursor starts 14 from the end, matching the length of 14. After the three
        // sub-command bytes, 11 slots remain for the ID bytes, the same room that the delete
        // command leaves.
        var index = cmd.size - 14
        cmd[index++] = 0x08
        cmd[index++] = 0x01
        cmd[index++] = 0x03
        val remoteIdByte = RemoteUtil.getRemoteIdByte(stringValue)
        remoteIdByte.forEach { cmd[index++] = it }
        val result = commonSendCmdSync(cmd = cmd, cmdType = cmdType)
        val isSuccess = parseReply(result)
        // parseOfflineRemote only runs when parseReply reports success, and the same pair is
        // returned either way.
        if(isSuccess.first){
            linkProDevice.parseOfflineRemote(result.reply)
        }
        return isSuccess
    }
}
