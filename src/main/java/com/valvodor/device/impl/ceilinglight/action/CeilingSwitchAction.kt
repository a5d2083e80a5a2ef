/*
 * Switches the light on or off and uploads a log entry for the attempt. On success it records the
 * new switch state on the device.
 */
package com.valvodor.device.impl.ceilinglight.action

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.ceilinglight.bean.LightStatus
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdGenerator
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice

class CeilingSwitchAction(device: WoCeilingDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(cmdType: CmdConnectType?, password: String?, floatValue: Float, intValue: Int, boolValue: Boolean, stringValue: String): Pair<Boolean, Int> {
        // The command follows boolValue, but the logged action and the stored state follow
        // intValue == 1, so callers must pass both consistently.
        val cmd = CeilingCmdGenerator.controlLightSwitch(if (boolValue) LightStatus.ON else LightStatus.OFF)
        val ret = commonSendCmdSync(cmd, cmdType)
        // The uploaded result code is 0 when parseReply reports success and 190 otherwise.
        DeviceLogManager.uploadDeviceLog(device.uniqueId(), device.devName, device.devType, if (intValue == 1) "turnOn" else "turnOff", "default", "", if (parseReply(ret).first) 0 else 190)
        // The stored state is gated on ret.success, not on parseReply's flag.
        if (ret.success) {
            device.setRunBoolValue(RunDataType.WO_CEILING_SWITCH_STATUS, intValue == 1)
        }
        return parseReply(ret)
    }
}
