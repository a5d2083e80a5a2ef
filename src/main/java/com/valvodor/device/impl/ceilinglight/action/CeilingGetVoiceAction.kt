/*
 * Reads the light's voice setting. When parseReply reports success, it stores the setting on the
 * device as a boolean run value.
 */
package com.valvodor.device.impl.ceilinglight.action

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdGenerator
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice

class CeilingGetVoiceAction(device: WoCeilingDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(cmdType: CmdConnectType?, password: String?, floatValue: Float, intValue: Int, boolValue: Boolean, stringValue: String): Pair<Boolean, Int> {
        val ret = commonSendCmdSync(CeilingCmdGenerator.getVoice(), cmdType)
        if (parseReply(ret).first) {
            // Byte 1 of the reply is masked to an unsigned value, and only 1 counts as on. For
            // example, 0x01 gives true, while 0x00 or 0x02 gives false.
            device.setRunBoolValue(RunDataType.WO_CEILING_VOICE_STATUS, ret.reply[1].toInt().and(0xff)==1)
        }
        return parseReply(ret)
    }
}
