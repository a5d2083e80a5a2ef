/*
 * Turns the params' device into its blind-tilt form and builds a save-calibration command from the
 * preset. It sends that command through BlindTiltHandler.sendDeviceData along with the whole
 * Params, which also carries the connect type. A failed result becomes a BleError with the
 * result's status code, so the method returns true or throws.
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
 * Save Blind Tilt calibration.
 */
class BlindTiltSaveCalibrationCase : UseCase<BlindTiltSaveCalibrationCase.Params, Boolean> {

    /**
     * preset goes to saveCalibrationCmd unchanged, and no range check is made here.
     */
    class Params(
        val preset: Int,
        device: IDevice,
        connectType: CmdConnectType,
    ) : DeviceParams(device, connectType)

    override suspend fun execute(input: Params): Boolean {
        val device = input.device.toWoBlindTiltDevice()
        val result = BlindTiltHandler.sendDeviceData(
            input,
            device.saveCalibrationCmd(input.preset),
        )
        if (!result.isSuccess()) {
            // The status code comes from the failed result itself, so callers can tell device-side
            // failures apart.
            throw BleError(result.statusCode(), "Blind Tilt save calibration failed")
        }
        return true
    }
}
