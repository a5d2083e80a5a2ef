/*
 * Reads the plug's status the same way as the other read actions: a request from PTwoCommandUtils,
 * a synchronous send, then parseReply decides whether the reply goes to the status parser. The
 * parseReply pair is returned whether or not parsing ran.
 */
package com.valvodor.device.impl.plugmini.action

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommandUtils
import com.valvodor.device.impl.plugmini.utils.PlugMiniMsgParser

class PlugMiniGetStatusAction(device: WoPlugMiniDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val dataBuff = PTwoCommandUtils.readPlugStatus()
        val cmdResult: CmdResult = commonSendCmdSync(dataBuff, cmdType)
        // Logs at error level on every call, before the reply is checked, so the entry also
        // appears when the send failed.
        Logger.e("消息", "81指令")
        if (parseReply(cmdResult).first) {
            with(PlugMiniMsgParser) { (device as IDevice).parserPlugMiniStatus(cmdResult.reply) }
        }
        return parseReply(cmdResult)
    }
}
