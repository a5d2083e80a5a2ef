package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator

/**
 * Calibrate Set Main Step cmd
 * Calibrate Set Assisstant Step cmd
 * Calibrate Set All Step cmd
 *
 * para[Int]: calibration mode
 * para[String]: step value (1 when blank)
 */
class CalibrationMainStepAction(device: WoCurtainDevice) : IAction(device) {

    override suspend fun invokeSync(cmdType: CmdConnectType?, password: String?, para1: Float,
                                    para2: Int, para3: Boolean, para4: String): Pair<Boolean, Int> {
        // A null or blank step sends 1. Any other text must parse as an Int, or toInt throws
        // NumberFormatException before any command is sent.
        var cmdValue = if (para4.isNullOrBlank()) 1 else para4.toInt()
        val cmd = CmdGenerator.curtainCalibrationMode(para2, cmdValue)
        val cmdResult = DeviceController.sendBleCmdSync(device, cmd)
        return parseReply(cmdResult)
    }

    companion object {
        const val MAIN = "1"
        const val ASSI = "2"
        const val ALL = "3"

        const val ONE = 1
        const val TWO = 2

    }
}
