/*
 * Reads the plug's delay setting. It sends the request from PTwoCommandUtils, and when parseReply
 * reports success the reply goes to the message parser, called on this device. On failure the
 * parser is not called, and the parseReply pair is returned in both cases.
 */
package com.valvodor.device.impl.plugmini.action

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommandUtils
import com.valvodor.device.impl.plugmini.utils.PlugMiniMsgParser

class PlugMiniReadDelayAction(device: WoPlugMiniDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val dataBuff = PTwoCommandUtils.readPlugDelay()
        val cmdResult: CmdResult = commonSendCmdSync(dataBuff, cmdType)
        // parseReply is evaluated here and again for the return value, and both calls see the same
        // cmdResult.
        if (parseReply(cmdResult).first) {
            with(PlugMiniMsgParser) { (device as IDevice).parserPlugMiniDelay(cmdResult.reply) }
        }
        return parseReply(cmdResult)
    }
}
