/*
 * Sends a calibration test move over BLE, opening or closing by the Boolean argument, and returns
 * the pair parseReply makes from the device reply.
 */
package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator

/**
 * Calibrate Test Open cmd
 * Calibrate Test Close cmd
 *
 * para[Boolean]: true(open), false(close)
 */
class CalibrationTestAction(device: WoCurtainDevice) : IAction(device) {

    override suspend fun invokeSync(cmdType: CmdConnectType?, password: String?, para1: Float,
                                    para2: Int, para3: Boolean, para4: String): Pair<Boolean, Int> {
        // Only para3 shapes the command: true is a test open and false a test close. The Int and
        // String arguments are ignored.
        val cmd = CmdGenerator.calibrationTest(para3)
        val cmdResult = DeviceController.sendBleCmdSync(device, cmd)
        return parseReply(cmdResult)
    }

    companion object {
        var OPEN=true;
        var CLOSE=false;
    }
}
