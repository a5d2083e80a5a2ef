/*
 * Sends a calibration step to a WoCurtainDevice over BLE and turns the reply into the action's
 * result pair. intValue picks the step.
 */
package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess

class CalibrationAction(device: WoCurtainDevice) : IAction(device) {

    companion object {
        /**
         * START and END go straight into curtainCalibration as the step value; PAUSE takes a
         * separate command.
         */
        const val START = 1
        const val END = 2

        /**
         * 暂停
         */
        const val PAUSE = 3
    }

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // In the pause branch boolValue becomes 1 or 0 in the command, and the calibration flag is
        // left untouched.
        if (intValue == PAUSE) {
            val cmd = CmdGenerator.curtainCalibrationPause(if (boolValue) 1 else 0)
            return parseReply(DeviceController.sendBleCmdSync(device, cmd, false))
        }
        val cmd = CmdGenerator.curtainCalibration(intValue)
        val result = DeviceController.sendBleCmdSync(device, cmd, false)
        // Only a successful reply passes false to CurtainUtil.updateCalibrate for this device id;
        // after a failed send it stays as it was.
        if (result.isSuccess()){
            CurtainUtil.updateCalibrate(device.uniqueId(), false)
        }
        return parseReply(result)
    }
}
