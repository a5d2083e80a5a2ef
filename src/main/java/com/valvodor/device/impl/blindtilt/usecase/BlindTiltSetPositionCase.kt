/*
 * Moves a blind tilt device to a target percent: it checks the range, builds the move command from
 * the converted device, sends it through BlindTiltHandler, and returns a value read from the
 * reply. Both the success and failure paths upload one log before returning or throwing BleError.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UnknownError
import com.valvodor.device.usecase.UseCase

class BlindTiltSetPositionCase : UseCase<BlindTiltSetPositionCase.Params, Int> {

    /**
     * connectType defaults to what the device reports. platform is only passed on to the log
     * uploads.
     */
    class Params(val percent: Int, device: IDevice, connectType: CmdConnectType = device.getCmdType(), val platform: String = "Android") :
        DeviceParams(device, connectType)

    override suspend fun execute(input: Params): Int {
        val device = input.device.toWoBlindTiltDevice()
        /**
         * Only 0 through 100 inclusive passes. For example, 101 or -1 throws before any command is
         * built or sent.
         */
        if (!(input.percent in 0..100))
            throw UnknownError("Blind title open failed,target percent not in 0 - 100")
        val cmd = device.moveCmd(input.percent)
        val sendResult = BlindTiltHandler.sendDeviceData(input, cmd)
        if (!sendResult.isSuccess()) {
            // A failed send passes 161 as an extra log argument. The success path omits it and
            // uses that parameter's default.
            BlindTiltHandler.uploadLog(device, input.percent,device.direction,161,input.platform)
            throw BleError(sendResult.statusCode(), "Blind title open failed")
        }
        BlindTiltHandler.uploadLog(device, input.percent,device.direction,platform = input.platform)
        /**
         * The result is the second reply byte widened to Int.
         */
        return sendResult.reply[1].toInt()
    }

}
