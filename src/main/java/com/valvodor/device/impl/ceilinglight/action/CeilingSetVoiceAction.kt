/*
 * Turns the voice setting on or off according to boolValue and sends the command synchronously. It
 * returns parseReply's flag and code without writing any run value to the device.
 */
package com.valvodor.device.impl.ceilinglight.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdGenerator
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice

class CeilingSetVoiceAction(device: WoCeilingDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(cmdType: CmdConnectType?, password: String?, floatValue: Float, intValue: Int, boolValue: Boolean, stringValue: String): Pair<Boolean, Int> {
        val cmd = CeilingCmdGenerator.setVoice(boolValue)
        val ret = commonSendCmdSync(cmd, cmdType)
        return parseReply(ret)
    }
}
