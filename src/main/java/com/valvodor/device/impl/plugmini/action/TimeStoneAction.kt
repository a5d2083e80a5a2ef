/*
 * Sends the current UTC timestamp and time zone to a device synchronously and returns the parsed
 * reply. It takes any DeviceProxy, so both the plug and the ceiling light list it among their
 * actions.
 */
package com.valvodor.device.impl.plugmini.action

import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.fan.util.FanDelayUtil

class TimeStoneAction(device: DeviceProxy) :
    BcdSucceedIAction(device) {

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // The value from getTimeZone() is raised by 12 before sending, so a value of -5 is sent as
        // 7 and a value of 8 is sent as 20.
        val commands = FanDelayUtil.newSetCommonTimeAndStoneREQPacket(
           FanDelayUtil.getCurrentUtcTimestamp(), FanDelayUtil.getTimeZone() + 12, ""
       )
        val result = commonSendCmdSync(commands, cmdType)
        return parseReply(result)
    }

}
