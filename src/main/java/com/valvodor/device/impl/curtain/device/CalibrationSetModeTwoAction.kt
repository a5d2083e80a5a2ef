/*
 * Sends one BLE calibration command for inverse opening, built from the Int argument, and returns
 * the pair parseReply makes from the device reply.
 */
package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator

/**
 * Calibrate set mode2(inverseOpen) cmd
 *
 * para[Int]: 1(open), 0(close)
 */
class CalibrationSetModeTwoAction(device: WoCurtainDevice):IAction(device) {
    override suspend fun invokeSync(cmdType: CmdConnectType?,password: String?, para1: Float,
                                    para2: Int, booleanPara: Boolean, para4: String): Pair<Boolean, Int> {
        // Only 1 maps to true; CLOSE (0) and any other value, such as 2, are sent as false.
        val isOpen = para2 == 1
        val cmd = CmdGenerator.curtainOpenInverse(1, isOpen);
        val cmdResult = DeviceController.sendBleCmdSync(device, cmd)
        return parseReply(cmdResult)
    }

    /**
     * These values are the reverse of CalibrationSetModeOneAction, where OPEN is 0.
     */
    companion object {
        const val OPEN=1
        const val CLOSE=0

    }
}
