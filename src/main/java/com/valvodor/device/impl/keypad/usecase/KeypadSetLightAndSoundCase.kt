/*
 * Builds one command carrying light mode, light level and sound state, sends it through
 * KeypadSecurityCase, and throws a BleError with the status code unless the result succeeds.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadSetLightAndSoundCase constructor(
    private val securityCase: KeypadSecurityCase
) : UseCase<KeypadSetLightAndSoundCase.Params, Boolean> {

    /**
     * lightLevel defaults to 0 when callers only set sound and light mode.
     */
    data class Params(val device: IDevice,
                        val soundState: Int,
                        val lightMode: Int,
                        val lightLevel: Int = 0)

    override suspend fun execute(input: Params): Boolean {
        /**
         * The field order here is lightMode, lightLevel, then soundState, not the order in Params.
         * Each value keeps its low 8 bits, so 300 is sent as 44.
         */
        val cmd = byteArrayOf(0x57,
            0x0F,
            0x52,
            0x01,
            0x04,
            input.lightMode.toByte(),
            input.lightLevel.toByte(),
            input.soundState.toByte())

        val securityParams = KeypadSecurityCase.Params(input.device, cmd)
        val result = securityCase.execute(securityParams)
        if (!result.isSuccess()) throw BleError(result.statusCode(), "KeypadSetLightAndSoundCase Error")
        return true
    }

}
