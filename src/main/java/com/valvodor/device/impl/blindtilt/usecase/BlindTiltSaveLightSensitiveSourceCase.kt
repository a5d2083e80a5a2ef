/*
 * Sends a single command that selects the blind tilt's light-sensitive data source. It builds the
 * command from the chosen BlindTiltLightDataSource on the converted device, then sends it with the
 * Params through BlindTiltHandler.sendDeviceData. A failed result throws BleError with its status
 * code, and success returns true.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightDataSource
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class BlindTiltSaveLightSensitiveSourceCase : UseCase<BlindTiltSaveLightSensitiveSourceCase.Params, Boolean> {

    /**
     * If the caller leaves out connectType, device.getCmdType() is evaluated on the device
     * argument at construction time.
     */
    class Params(
        val source: BlindTiltLightDataSource,
        device: IDevice,
        connectType: CmdConnectType = device.getCmdType(),
    ) : DeviceParams(device, connectType)

    override suspend fun execute(input: Params): Boolean {
        /**
         * The converted device only builds the command bytes, while the Params object gives the
         * handler the device and connect type.
         */
        val result = BlindTiltHandler.sendDeviceData(
            input,
            input.device.toWoBlindTiltDevice().saveLightSensitiveSourceCmd(input.source),
        )
        if (!result.isSuccess()) {
            throw BleError(result.statusCode(), "BlindTilt save light sensitive source failed")
        }
        return true
    }
}
