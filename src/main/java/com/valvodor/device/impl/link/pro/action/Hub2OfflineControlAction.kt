/*
 * Turns a JSON description of an offline control into a 17-byte tail of a hub command and sends
 * it. The tail holds a leading byte, the remote ID bytes from RemoteUtil, a 3-byte start address
 * and a 2-byte length. parseReply gives the result.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.common.util.gson
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.impl.link.pro.bean.OfflineControlActionBean
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.protocol.CmdGenerator

class Hub2OfflineControlAction(private val linkProDevice: WoLinkProDevice):BcdSucceedIAction(linkProDevice) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // Malformed JSON makes gson throw here, so nothing is sent in that case.
        val offlineControlActionBean: OfflineControlActionBean = gson.fromJson(stringValue, OfflineControlActionBean::class.java)
        val cmd = CmdGenerator.newExtCmdPacket(0x56, 0x11)
        var index = cmd.size - 17
        // This is the decimal value 11, which is written as 0x0b on the wire.
        cmd[index++] = 11
        val remoteIdByte = RemoteUtil.getRemoteIdByte(offlineControlActionBean.remoteId)
        // The ID bytes start 16 from the end and are followed by the 5 address and length bytes.
        // An ID longer than 11 bytes therefore has its tail overwritten by those 5 bytes.
        remoteIdByte.forEach { cmd[index++] = it}
        // 3-byte start address and 2-byte length, big-endian, at the end of the packet
        cmd[cmd.size - 5] = (offlineControlActionBean.startAddr shr 16).toByte()
        cmd[cmd.size - 4] = (offlineControlActionBean.startAddr shr 8).toByte()
        cmd[cmd.size - 3] = (offlineControlActionBean.startAddr).toByte()
        cmd[cmd.size - 2] = (offlineControlActionBean.length shr 8).toByte()
        cmd[cmd.size - 1] = (offlineControlActionBean.length).toByte()

        val result = commonSendCmdSync(cmd = cmd, cmdType = cmdType)
        return parseReply(result)

    }
}
