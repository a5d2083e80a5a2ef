/*
 * Reads whether the plug's LED light is on and stores that as a run value on the device. Nothing
 * is stored when parseReply reports failure, but the caller still gets its pair.
 */
package com.valvodor.device.impl.plugmini.action

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommandUtils

class PlugMiniLightReadAction(device: WoPlugMiniDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val dataBuff = PTwoCommandUtils.readLedLight()
        val cmdResult: CmdResult = commonSendCmdSync(dataBuff, cmdType)
        if (parseReply(cmdResult).first) {
            // Only the second reply byte is checked: 1 stores true under WO_PLUG_MINI_LIGHT_OPEN,
            // and any other value stores false.
            device.setRunBoolValue(
                RunDataType.WO_PLUG_MINI_LIGHT_OPEN,
                cmdResult.reply[1] == 1.toByte()
            )
        }
        return parseReply(cmdResult)
    }
}
