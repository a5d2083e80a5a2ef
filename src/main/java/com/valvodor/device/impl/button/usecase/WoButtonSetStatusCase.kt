/*
 * Sends the requested light and sound settings to a button device and, only once the write reports
 * success, copies the two flags onto the in-memory device object. A failed write throws instead,
 * so the flags are left as they were and the caller can still read the device's last confirmed
 * state.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.protocol.security.button.WoButtonSecurityWriter
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

internal class WoButtonSetStatusCase : UseCase<WoButtonSetStatusCase.Params, Unit> {
    data class Params (
        val woButton: WoButtonDevice,
        val isLightOn: Boolean,
        val isSoundOn: Boolean
    )

    override suspend fun execute(input: Params) {
        /**
         * The generator takes the sound flag first and the light flag second, which is the reverse
         * of the order in Params.
         */
        val data = CmdGenerator.gettWoButtonStatusCommand(input.isSoundOn, input.isLightOn)
        val result = WoButtonSecurityWriter.write(input.woButton.device, data)
        if (!result.isSuccess()) {
            throw BleError(result.statusCode(), "WoButtonSetStatusCase Error")
        }
        /**
         * These assignments run only after a successful write, so the cached flags never run ahead
         * of the device.
         */
        input.woButton.isLightOn = input.isLightOn
        input.woButton.isSoundOn = input.isSoundOn
    }

}
