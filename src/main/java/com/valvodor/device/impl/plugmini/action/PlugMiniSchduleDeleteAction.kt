/*
 * Deletes all schedules on the plug, then writes back a JSON list of schedules. The rewrite runs
 * only when the delete reply parses as success and the list is non-empty, and it goes either as
 * one cloud command or slot by slot over Bluetooth, depending on the scanned flag.
 */
package com.valvodor.device.impl.plugmini.action

import com.google.gson.reflect.TypeToken
import com.valvodor.common.util.gson
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommandUtils

class PlugMiniSchduleDeleteAction(device: WoPlugMiniDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // An empty JSON array turns this call into a plain delete with no rewrite.
        val dataList: List<BulbTimeBean> = gson.fromJson(
            stringValue,
            object : TypeToken<List<BulbTimeBean>>() {}.type
        )
        //删除
        val deleteCmd = PTwoCommandUtils.deleteSchedule()
        val deleteResult = commonSendCmdSync(deleteCmd, cmdType)
        if (parseReply(deleteResult).first && dataList.isNotEmpty()) {
            if (!device.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                //远程iot云
                val iotScheduleCmd = PTwoCommandUtils.setIotSchedule(dataList)
                commonSendCmdSync(iotScheduleCmd, cmdType)
            } else {
                //蓝牙
                // Write the schedules one by one and stop at the first failure
                var i = 0
                var isEnd = false
                // With three entries, slots 0, 1 and 2 are written in order, and the loop ends
                // after slot 2 because 2 is not below 3; if slot 1 fails, slot 2 is never sent.
                while (!isEnd) {
                    val scheduleCmd = PTwoCommandUtils.setSchedule(i, dataList[i])
                    val scheduleResult = commonSendCmdSync(scheduleCmd, CmdConnectType.CMD_BLE)
                    if (scheduleResult.success) {
                        if (i < dataList.size - 1) {
                            isEnd = false
                            i++
                        } else {
                            isEnd = true
                        }
                    } else {
                        isEnd = true
                    }
                }
            }
        }
        // Rewrite failures, including the ignored cloud reply, do not affect this result, which
        // reflects only the delete command.
        return parseReply(deleteResult)
    }
}
