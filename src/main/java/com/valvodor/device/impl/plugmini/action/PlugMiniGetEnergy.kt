/*
 * Reads the plug's energy data. It builds the read request with PTwoCommandUtils and sends it over
 * the chosen connection. Only when parseReply reports success is the raw reply passed to the
 * message parser for this device. The parseReply pair is returned to the caller either way.
 */
package com.valvodor.device.impl.plugmini.action

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommandUtils
import com.valvodor.device.impl.plugmini.utils.PlugMiniMsgParser

class PlugMiniGetEnergy(device: WoPlugMiniDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val dataBuff = PTwoCommandUtils.readPlugEnergy()
        val cmdResult: CmdResult = commonSendCmdSync(dataBuff, cmdType)
        if (parseReply(cmdResult).first) {
            // with() brings the parser's IDevice extension into scope, so the device is cast to
            // IDevice to call it.
            with(PlugMiniMsgParser) { (device as IDevice).parserPlugMiniEnergy(cmdResult.reply) }
        }
        return parseReply(cmdResult)
    }
}
