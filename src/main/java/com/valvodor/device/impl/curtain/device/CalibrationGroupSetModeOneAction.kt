/*
 * Sends a group calibration mode command over BLE and returns the parsed reply.
 * groupCalibrationSetModeCmd1 builds the command from boolValue alone.
 */
package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator

/**
 * 双窗帘开合模式设置指令
 */
class CalibrationGroupSetModeOneAction(device: WoCurtainDevice) : IAction(device) {

    companion object {
        /**
         * Expected boolValue inputs: LEFT is true and RIGHT is false. intValue, floatValue and the
         * string arguments are ignored.
         */
        const val LEFT = true
        const val RIGHT = false
    }

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmd = CmdGenerator.groupCalibrationSetModeCmd1(boolValue)
        return parseReply(DeviceController.sendBleCmdSync(device, cmd, false))
    }
}
