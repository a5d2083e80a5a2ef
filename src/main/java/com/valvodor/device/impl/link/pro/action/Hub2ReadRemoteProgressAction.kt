/*
 * Builds a three-byte extended command carrying the caller's type byte and sends it. When the base
 * class's parseReply reports success, the raw reply goes to linkProDevice.parseRemoteProgress; the
 * pair from parseReply is returned either way.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.protocol.CmdGenerator

internal class Hub2ReadRemoteProgressAction(private val linkProDevice: WoLinkProDevice) : BcdSucceedIAction(linkProDevice) {

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // Only the low 8 bits of intValue survive, so 257 becomes 1 and takes the Bluetooth path.
        val type = intValue.toByte()
        val cmd = CmdGenerator.newExtCmdPacket(87.toByte(), 3).apply {
            this[size - 3] = 0x08
            this[size - 2] = 0x02
            this[size - 1] = type
        }

        // 类型为 1 时直接通过蓝牙发送，其余走通用发送
        val result = if (type == 1.toByte()) {
            // cmdType is ignored on this path.
            DeviceController.sendBleCmdSync(device as IDevice, cmd)
        } else {
            commonSendCmdSync(cmd, cmdType)
        }

        val parseReply = parseReply(result)
        if (parseReply.first) {
            linkProDevice.parseRemoteProgress(result.reply)
        }
        return parseReply
    }
}
