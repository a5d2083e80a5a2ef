/*
 * Suspending contract that obtains random bytes from a device for a key id over a given connection
 * type.
 */
package com.valvodor.device.protocol.security

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType

interface IDeviceRandomGetter {
    suspend fun getRandom(
        device: PhysicalDevice,
        keyId: Int,
        connectType: CmdConnectType
    ): ByteArray
}
