/*
 * Requests the light's status. Only when parseReply reports success does it hand the reply bytes
 * to CeilingLightMsgParser to update the device. The parsed result is returned either way.
 */
package com.valvodor.device.impl.ceilinglight.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdGenerator
import com.valvodor.device.impl.ceilinglight.utils.CeilingLightMsgParser
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice

class CeilingGetStatusAction(device: WoCeilingDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(cmdType: CmdConnectType?, password: String?, floatValue: Float, intValue: Int, boolValue: Boolean, stringValue: String): Pair<Boolean, Int> {
        val ret = commonSendCmdSync(CeilingCmdGenerator.getStatusREQPacket(), cmdType)
        if (parseReply(ret).first) {
            // The with block brings the parser's extension function into scope so it can be called
            // on device.
            with(CeilingLightMsgParser) { device.parserCeilingStatus(ret.reply) }
        }
        // The reply is parsed again here rather than reusing the earlier result.
        return parseReply(ret)
    }
}
