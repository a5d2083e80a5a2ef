/*
 * Initializes a keypad's key by delegating to KeypadSecurityWriter.initKey and returning its
 * LockMKResp; the input must be a PhysicalDevice, or the cast throws ClassCastException.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.lock.dto.LockMKResp
import com.valvodor.device.protocol.security.keypad.KeypadSecurityWriter
import com.valvodor.device.usecase.UseCase

class KeypadInitKeyCase : UseCase<IDevice, LockMKResp> {
    override suspend fun execute(input: IDevice): LockMKResp {
        return KeypadSecurityWriter.initKey(input as PhysicalDevice)
    }
}
