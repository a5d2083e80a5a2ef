/*
 * Sends a fixed three-byte command through BlindTiltNotifyCase with the flag true. Only when that
 * call returns true does the same instance record notify value 0 under the device's unique id.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.usecase.UseCase

internal class BlindTiltPositionNotifyCase : UseCase<DeviceParams, Unit> {

    override suspend fun execute(input: DeviceParams) {
        val device = input.device
        val notifyCase = BlindTiltNotifyCase()
        val result = notifyCase.execute(
            BlindTiltNotifyCase.Params(
                true,
                byteArrayOf(0x46, 0x01, 0x00),
                device,
            ),
        )
        if (result) {
            notifyCase.updateNotify(0, device.uniqueId())
        }
    }
}
