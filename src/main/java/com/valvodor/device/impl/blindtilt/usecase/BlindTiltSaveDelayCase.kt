/*
 * Saves a delay setting on the blind-tilt device with one command, built by saveDelaySetting from
 * the delay time and the percent. The Params object goes to BlindTiltHandler.sendDeviceData
 * together with the command. A failure is thrown as BleError with the result's status code, so
 * callers see errors only as exceptions and never as false.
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
 * Save delay setting for Blind Tilt.
 */
class BlindTiltSaveDelayCase : UseCase<BlindTiltSaveDelayCase.Params, Boolean> {

    /**
     * connectType has no default here and must be passed by the caller, unlike the light-sensitive
     * cases.
     */
    class Params(
        val delayTime: Long,
        val percent: Int,
        device: IDevice,
        connectType: CmdConnectType,
    ) : DeviceParams(device, connectType)

    override suspend fun execute(input: Params): Boolean {
        val device = input.device.toWoBlindTiltDevice()
        val result = BlindTiltHandler.sendDeviceData(
            input,
            device.saveDelaySetting(input.delayTime, input.percent),
        )
        if (!result.isSuccess()) {
            throw BleError(result.statusCode(), "Blind Tilt save delay failed")
        }
        return true
    }
}
