/*
 * Suspending contract that reads a device's encrypt MAC bytes for a key id over a given connection
 * type.
 */
package com.valvodor.device.protocol.security

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType

interface IDeviceEncryptMacGetter {
    suspend fun getEncryptMac(
        device: PhysicalDevice,
        keyId: Int,
        connectType: CmdConnectType
    ): ByteArray
}
