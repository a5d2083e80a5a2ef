/*
 * Reads how many schedules the plug holds and, when the reply parses as success, caches that count
 * in the device's run data so later code can read it without another command.
 */
package com.valvodor.device.impl.plugmini.action

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommandUtils

class PlugMiniSchduleNumberAction(device: WoPlugMiniDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val scheduleNumberCmd = PTwoCommandUtils.readScheduleNumber()
        val result = commonSendCmdSync(scheduleNumberCmd, cmdType)
        if (parseReply(result).first) {
            // The count is taken from the second element of the reply; on a failed reply the
            // cached value keeps whatever it held before.
            device.setRunIntValue(RunDataType.WO_PLUG_MINI_SCHEDULE_NUMBER, result.reply[1].toInt())
        }
        return parseReply(result)
    }
}
