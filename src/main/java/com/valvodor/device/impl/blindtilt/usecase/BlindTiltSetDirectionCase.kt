/*
 * Sends a set-direction command to the blind-tilt device. After the command succeeds, it writes
 * the same direction into the device object's direction field, so the local state follows the
 * device. If the command fails, BleError is thrown before that assignment, and the stored
 * direction stays unchanged.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

/**
 * Set the motor direction of the Blind Tilt and store it on the device on success.
 */
class BlindTiltSetDirectionCase : UseCase<BlindTiltSetDirectionCase.Params, Boolean> {

    class Params(
        val direction: Int,
        device: IDevice,
        connectType: CmdConnectType,
    ) : DeviceParams(device, connectType)

    override suspend fun execute(input: Params): Boolean {
        val device = input.device.toWoBlindTiltDevice()

        // Set motor direction
        val setResult = BlindTiltHandler.sendDeviceData(
            input,
            device.setDirectionCmd(input.direction),
        )
        if (!setResult.isSuccess()) {
            throw BleError(setResult.statusCode(), "Blind Tilt set direction failed")
        }
        /**
         * This line runs only after the success check, so a direction the device rejected is never
         * recorded.
         */
        input.device.toWoBlindTiltDevice().direction = input.direction

        return true
    }
}
