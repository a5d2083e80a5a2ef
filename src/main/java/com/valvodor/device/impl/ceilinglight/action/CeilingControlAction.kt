/*
 * Sends a full ceiling light control command. The request arrives as JSON in stringValue and is
 * parsed into a CeilingBean. CeilingCmdGenerator turns the bean into a command, which is sent
 * synchronously. parseReply reduces the reply to a success flag and code.
 */
package com.valvodor.device.impl.ceilinglight.action

import com.valvodor.common.util.gson
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdGenerator
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice

class CeilingControlAction(device: WoCeilingDevice) : BcdSucceedIAction(device) {

    override suspend fun invokeSync(cmdType: CmdConnectType?, password: String?, floatValue: Float, intValue: Int, boolValue: Boolean, stringValue: String): Pair<Boolean, Int> {
        // Only stringValue and cmdType are used; the other arguments are ignored.
        val ceilingBean = gson.fromJson(stringValue, CeilingBean::class.java)
        val cmd = CeilingCmdGenerator.controlLightCmd(ceilingBean)
        val ret = commonSendCmdSync(cmd, cmdType)
        return parseReply(ret)
    }

}
