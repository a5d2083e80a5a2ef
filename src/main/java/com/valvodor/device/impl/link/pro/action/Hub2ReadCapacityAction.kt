/*
 * Sends a read-capacity query to the hub. On success, it hands the raw reply to the device object
 * so that it can record the offline capacity. It returns the pair from parseReply unchanged.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.protocol.CmdGenerator

class Hub2ReadCapacityAction(private val linkProDevice: WoLinkProDevice) : BcdSucceedIAction(linkProDevice) {


    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmd = CmdGenerator.newExtCmdPacket(0x57, 0x02)
        // The last two bytes form the sub-command, matching the 0x02 length passed to
        // newExtCmdPacket.
        cmd[cmd.size - 2] = 0x08
        cmd[cmd.size - 1] = 0x03
        val result = commonSendCmdSync(cmd = cmd, cmdType = cmdType)
        val isSuccess = parseReply(result)
        // The device only parses the reply on success, so a failed read leaves the device's
        // capacity state as it was.
        if(isSuccess.first){
            linkProDevice.parserOfflineCapacity(result.reply)
        }
        return isSuccess
    }
}
