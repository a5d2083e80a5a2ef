/*
 * Writes a raw command to a keypad through KeypadSecurityWriter and returns its CmdResult; the
 * alarm-lift and reset cases route their commands here.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.keypad.dto.ConnectStrategy
import com.valvodor.device.protocol.security.keypad.KeypadSecurityWriter
import com.valvodor.device.usecase.UseCase

class KeypadSecurityCase : UseCase<KeypadSecurityCase.Params, CmdResult> {
    class Params(val device: IDevice, val cmd: ByteArray, val connectStrategy: ConnectStrategy = ConnectStrategy.BLE_FIRST)

    override suspend fun execute(input: Params): CmdResult {
        /**
         * The strategy is a property on the writer object, not a call argument, so it must be
         * assigned before write and affects any later write.
         */
        KeypadSecurityWriter.connectStrategy = input.connectStrategy
        return KeypadSecurityWriter.write(input.device as PhysicalDevice, input.cmd)
    }
}
