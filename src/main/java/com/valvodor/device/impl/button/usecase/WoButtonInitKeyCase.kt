/*
 * Runs key initialization with reset on the BLE device held by the given WoButtonDevice, through
 * WoButtonSecurityWriter's key initializer.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.protocol.security.button.WoButtonSecurityWriter
import com.valvodor.device.usecase.UseCase

class WoButtonInitKeyCase : UseCase<WoButtonDevice, Unit> {

    override suspend fun execute(input: WoButtonDevice) {
        WoButtonSecurityWriter.keyInitializer.initKeyWithReset(input.device)
    }
}
