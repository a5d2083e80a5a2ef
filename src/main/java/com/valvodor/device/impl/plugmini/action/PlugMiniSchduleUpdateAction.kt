/*
 * Overwrites one schedule slot, chosen by intValue, with the schedule carried as JSON in
 * stringValue, using a single command.
 */
package com.valvodor.device.impl.plugmini.action

import com.valvodor.common.util.gson
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommandUtils

class PlugMiniSchduleUpdateAction(device: WoPlugMiniDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // Builds the same setSchedule command as the set action, so updating a slot is the same
        // write as setting it, and the result is that write's parsed reply.
        val taskCmd = PTwoCommandUtils.setSchedule(intValue, gson.fromJson(stringValue, BulbTimeBean::class.java))
        return parseReply(commonSendCmdSync(taskCmd, cmdType))
    }

}
