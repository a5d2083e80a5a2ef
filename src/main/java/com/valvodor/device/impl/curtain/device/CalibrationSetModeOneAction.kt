/*
 * Sends one calibration command over BLE that sets the curtain's open direction from the Int
 * argument, then returns the Boolean/Int pair that parseReply builds from the device reply.
 */
package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator

/**
 * Calibrate set mode1(open/close) cmd
 *
 * para[Int]: 0(open), 1(close)
 */
class CalibrationSetModeOneAction(device: WoCurtainDevice) : IAction(device) {

    override suspend fun invokeSync(cmdType: CmdConnectType?, password: String?, para1: Float,
                                    para2: Int, para3: Boolean, para4: String): Pair<Boolean, Int> {
        // The same Int fills both of the first two arguments and the third is fixed at 1, so OPEN
        // gives (0, 0, 1) and CLOSE gives (1, 1, 1).
        val cmd = CmdGenerator.setCurtainOpenDirection(para2, para2, 1)
        val cmdResult = DeviceController.sendBleCmdSync(device, cmd)
        return parseReply(cmdResult)
    }


    companion object {
        const val OPEN = 0
        const val CLOSE = 1
    }
}
