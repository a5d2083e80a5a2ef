/*
 * Writes one schedule to the plug in a single command, where intValue picks the slot and
 * stringValue holds that schedule as JSON.
 */
package com.valvodor.device.impl.plugmini.action

import com.valvodor.common.util.gson
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommandUtils

class PlugMiniSchduleSetAction(device: WoPlugMiniDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // Malformed JSON makes Gson throw before any command is sent; otherwise the result is the
        // parsed reply of this one write.
        val taskCmd = PTwoCommandUtils.setSchedule(intValue, gson.fromJson(stringValue, BulbTimeBean::class.java))
        return parseReply(commonSendCmdSync(taskCmd, cmdType))
    }
}
