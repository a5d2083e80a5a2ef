/*
 * Sends a fixed four-byte command through the inherited commonSendCmdSync. It returns (true, 0)
 * when parseReply marks the reply successful, and (false, -1) otherwise.
 */
package com.valvodor.device.impl.motionsensor.device

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction

class SensorCloseCloudAction(device: WoSensorDevice) : BcdSucceedIAction(device) {

    private var TAG: String? = SensorCloseCloudAction::class.simpleName
    private var curDevice: WoSensorDevice = device

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
            // The command bytes are constant, so the result does not depend on any invokeSync
            // argument.
            val cmd = byteArrayOf(0x57, 0x00, 0x0D, 0x08)
            val reply = commonSendCmdSync(cmd)
            val result = parseReply(reply)
            if (result.first){
                return Pair(true, 0)
            }else {
                return Pair(false, -1)
            }
    }
}
