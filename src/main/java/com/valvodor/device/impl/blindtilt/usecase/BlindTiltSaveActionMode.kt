/*
 * Sends the save-action-mode command for the given mode through BlindTiltHandler. A failed status
 * is thrown as BleError, so callers see either true or an exception.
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
import com.valvodor.device.usecase.UseCase

/**
 * Saves the given action mode on the device.
 */
class BlindTiltSaveActionMode :
    UseCase<BlindTiltSaveActionMode.Params, Boolean> {

    /**
     * connectType falls back to the device's own getCmdType() when not given.
     */
    class Params(
        val mode: Int,
        device: IDevice,
        connectType: CmdConnectType = device.getCmdType(),
    ) : DeviceParams(device, connectType)

    override suspend fun execute(input: Params): Boolean {
        val cmd = input.device.toWoBlindTiltDevice().saveActionMode(input.mode)
        val r = BlindTiltHandler.sendDeviceData(input, cmd)
        if (!r.isSuccess) throw BleError(r.statusCode(), "BlindTilt save action mode failed")
        /**
         * No reply bytes are inspected here. Reaching this line only means the status check
         * passed.
         */
        return true
    }
}
