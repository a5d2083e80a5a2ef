/*
 * Sends one delay command whose duration arrives as decimal text in stringValue, with boolValue
 * passed along unchanged.
 */
package com.valvodor.device.impl.plugmini.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommandUtils

class PlugMiniSetDelayAction(device: WoPlugMiniDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // parseLong throws NumberFormatException on empty or non-numeric text, so no command is
        // sent in that case.
        val taskCmd = PTwoCommandUtils.setDelay(java.lang.Long.parseLong(stringValue), boolValue)
        return parseReply(commonSendCmdSync(taskCmd, cmdType))
    }
}
