/*
 * Sends a fixed two-byte notify payload for the blind tilt through BlindTiltNotifyCase. Only when
 * that send returns true does it record notify state 1 for the device's unique id, using the same
 * BlindTiltNotifyCase instance.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.usecase.UseCase

class BlindTiltCalibrationNotifyCase : UseCase<DeviceParams, Unit> {
    override suspend fun execute(input: DeviceParams) {
        val blindTilt = input.device
        BlindTiltNotifyCase().let {
            val result =
                it.execute(
                    BlindTiltNotifyCase.Params(
                        true,
                        byteArrayOf(
                            0x46, 0x09
                        ), blindTilt
                    )
                )
            if (result) {
                it.updateNotify(1, blindTilt.uniqueId())
            }
        }
    }
}
