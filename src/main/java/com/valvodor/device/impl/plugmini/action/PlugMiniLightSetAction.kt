/*
 * Turns the plug's LED light on or off according to boolValue and returns parseReply's verdict on
 * the device's answer. Unlike the read action, it writes no run value on the device itself.
 */
package com.valvodor.device.impl.plugmini.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommandUtils

class PlugMiniLightSetAction(device: WoPlugMiniDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // boolValue is passed straight to the command builder, which encodes the requested state
        // into the request.
        val dataBuff = PTwoCommandUtils.settingLedLight(boolValue)
        val cmdResult: CmdResult = commonSendCmdSync(dataBuff, cmdType)
        return parseReply(cmdResult)
    }
}
