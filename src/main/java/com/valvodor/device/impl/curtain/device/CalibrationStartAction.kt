/*
 * Starts auto or manual calibration by sending one BLE command and returns the parsed reply. On a
 * successful reply it also updates this device's calibrate state in CurtainUtil.
 */
package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess

/**
 * device auto or manual calibration start cmd
 *
 * para[Int]: 1(auto), 2(manual)
 */
class CalibrationStartAction(device: WoCurtainDevice) : IAction(device) {

    override suspend fun invokeSync(cmdType: CmdConnectType?, password: String?, para1: Float,
                                    para2: Int, para3: Boolean, para4: String): Pair<Boolean, Int> {
        // para2 is passed on unchecked, so values other than AUTO or MANUAL still reach the
        // command generator.
        val cmd = CmdGenerator.singleCalibrationStart(para2)
        val cmdResult = DeviceController.sendBleCmdSync(device, cmd)
        // updateCalibrate is called with false only when the reply passes isSuccess. A failed
        // reply skips the update, but it is still parsed and returned.
        if (cmdResult.isSuccess()) {
            CurtainUtil.updateCalibrate(device.uniqueId(), false)
        }
        return parseReply(cmdResult)
    }

    companion object {

        const val AUTO = 1
        const val MANUAL = 2

    }
}
