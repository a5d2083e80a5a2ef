/*
 * Suspending contract that writes raw command bytes to a device and returns a CmdResult.
 */
package com.valvodor.device.protocol.security

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult

interface IDeviceSecurityWriter {
    suspend fun write(device: PhysicalDevice, cmd: ByteArray): CmdResult
}
