/*
 * Ends calibration on a WoCurtainDevice by sending the calibrationEnd command over BLE and
 * returning the parsed reply. None of the call's arguments are read.
 */
package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator

class CalibrationComplete(device: WoCurtainDevice) : IAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmd = CmdGenerator.calibrationEnd()
        return parseReply(DeviceController.sendBleCmdSync(device, cmd, false))
    }
}
