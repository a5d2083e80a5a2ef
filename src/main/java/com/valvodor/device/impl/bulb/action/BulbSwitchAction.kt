/*
 * Switches the bulb on or off. It first copies the "isGroup" metadata into run data, so that
 * bulbInvokeSync chooses between direct and group sending.
 */
package com.valvodor.device.impl.bulb.action

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.protocol.CmdGenerator

class BulbSwitchAction(device: WoBulbDevice) : BcdSucceedIAction(device) {

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // 1 = turn on, 2 = turn off
        var cmd: ByteArray = if (boolValue) {
            CmdGenerator.actionCmd(1, password)
        } else {
            CmdGenerator.actionCmd(2, password)
        }
        // The metadata defaults to false, and the `== true` check below also turns a null into
        // false.
        val isGroup = (device.iDevice as PhysicalDevice)
            .getMeta<Boolean>("isGroup", false)
        // This must run before bulbInvokeSync, which reads this run flag to decide group routing.
        device.setRunBoolValue(RunDataType.WO_BULB_IS_GROUP, isGroup == true)
        return bulbInvokeSync(cmdType, cmd)
    }
}
