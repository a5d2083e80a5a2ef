package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.getInt

/**
 * Asks the keypad to confirm the fingerprint in the given slot; returns normally only on a
 * successful reply that is not a timeout.
 */
class KeypadConfirmFingerCase(private val securityCase: KeypadSecurityCase) :
    UseCase<KeypadConfirmFingerCase.Params, Unit> {
    /**
     * index is cut to one byte, so 256 is sent as 0.
     */
    data class Params(val device: IDevice, val index: Int)

    override suspend fun execute(input: Params) {
        // Command header followed by the fingerprint confirm code and the slot index
        val cmd = byteArrayOf(
            87, 15, 82,
            4, 5,
            input.index.toByte()
        )
        val rsp = securityCase.execute(KeypadSecurityCase.Params(input.device, cmd))

        /**
         * A failed status is raised with the device's own code before the reply body is read.
         */
        if (!rsp.isSuccess) {
            throw BleError(rsp.statusCode(), "KeypadConfirmFingerCase Error")
        }

        if (rsp.isSuccess) {
            // A reply value of 2 at offset 2 means the confirmation timed out
            if (rsp.reply.getInt(2) == 2) {
                // A timeout uses code -1 so callers can tell it apart from a status failure.
                throw BleError(-1, "确认指纹超时")
            }
        } else {
            throw BleError(-3, "确认失败")
        }
    }
}
