/*
 * Binds a keypad to a lock by sending the key ID and the lock's MAC bytes through
 * KeypadSecurityCase. It returns true on success and throws BleError otherwise.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadBindLockCase(private val securityCase: KeypadSecurityCase) :
    UseCase<KeypadBindLockCase.Params, Boolean> {
    /**
     * keyId should fit in one byte, because only its low 8 bits are sent.
     */
    data class Params(val device: IDevice, val lockMac: String, val keyId: Int)

    override suspend fun execute(input: Params): Boolean {
        // 57 06 01 keyid + mac bytes
        val sMac = DeviceController.simplifyMac(input.lockMac)
        /**
         * The MAC is simplified and then hex-decoded, and its bytes are appended right after the
         * keyId byte, so the command length depends on how many bytes the decode yields.
         */
        val command = byteArrayOf(
            0x57,
            0x06,
            0x01,
            input.keyId.toByte(),
        ) + HexUtil.hexToBytes(sMac)
        val response = securityCase.execute(
            KeypadSecurityCase.Params(
                device = input.device,
                cmd = command
            )
        )

        return if (response.isSuccess()) true else throw BleError(
            response.statusCode(),
            "KeypadBindLockCase Error"
        )
    }
}
